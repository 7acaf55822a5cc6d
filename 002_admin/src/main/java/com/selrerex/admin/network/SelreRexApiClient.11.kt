package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

// Order operations of SelreRexApiClient: updating the status of an order, cancelling it,
// reopening it and modifying it, each sent as a request to the orders API and returning
// the order from the response.
open class SelreRexApiClient {
    private val client: HttpClient = HttpClient {
        install(ContentNegotiation) {
            json(
                Json {
                    prettyPrint = false
                    // Lenient mode also accepts loosely formatted JSON, such as unquoted strings.
                    isLenient = true
                    // Fields in a response that Order doesn't declare are skipped, so decoding
                    // doesn't fail when the response carries extra keys.
                    ignoreUnknownKeys = true
                }
            )
        }
    }

    suspend fun updateOrderStatus(orderId: String, request: OrderStatusUpdateRequest): Order {
        val response = client.patch("orders/$orderId/") {
            // ContentNegotiation serializes the request object only when this JSON content type is
            // set.
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        return response.body()
    }

    open suspend fun cancelOrder(orderId: String): Order {
        // No body is sent, so the order id in the path is the whole request.
        val response = client.post("orders/$orderId/cancel/")
        return response.body()
    }

    suspend fun reopenOrder(orderId: String): Order {
        val response = client.post("orders/$orderId/reopen/")
        return response.body()
    }

    open suspend fun modifyOrder(orderId: String, request: ModifyOrderRequest): Order {
        val response = client.post("orders/$orderId/modify/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        return response.body()
    }
}
