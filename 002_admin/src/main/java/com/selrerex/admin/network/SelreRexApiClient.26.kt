package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

// Members used here but declared elsewhere in the class:
//   private suspend fun parseMenuSuspendImpl(restaurantId: String, fileBytes: ByteArray, fileName: String, mimeType: String): ParsedMenuResponse
open class SelreRexApiClient {
    private val client = HttpClient(ClientConfig)

    // Loyalty Points

    suspend fun applyLoyaltyPoints(restaurantId: String, orderId: String, points: Int): Order {
        return client.post("restaurants/$restaurantId/orders/$orderId/apply-loyalty/") {
            contentType(ContentType.Application.Json)
            // Points are not range-checked before sending.
            setBody(ApplyLoyaltyRequest(points))
        }.body()
    }

    suspend fun removeLoyaltyPoints(restaurantId: String, orderId: String): Order {
        // Posts with no body and returns the order as the response gives it.
        return client.post("restaurants/$restaurantId/orders/$orderId/remove-loyalty/").body()
    }

    /**
     * Unlike the other loyalty calls, this path is keyed by the order alone, with no restaurant
     * segment.
     */
    suspend fun addLoyaltyPhone(orderId: String, phone: String): Order {
        return client.post("orders/$orderId/add-loyalty-phone/") {
            contentType(ContentType.Application.Json)
            // Sent as a JSON object with the single key "phone"; the number is passed through
            // unchanged.
            setBody(mapOf("phone" to phone))
        }.body()
    }

    // Menu Parsing
    open suspend fun parseMenu(
        restaurantId: String,
        fileBytes: ByteArray,
        fileName: String,
        mimeType: String,
    ): ParsedMenuResponse = parseMenuSuspendImpl(restaurantId, fileBytes, fileName, mimeType)

}
