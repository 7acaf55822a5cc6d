package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

open class SelreRexApiClient {

    private val client = HttpClient {
        install(ContentNegotiation) {
            json()
        }
    }

    /**
     * Sends a partial PATCH to the restaurant resource and returns the updated Restaurant from the
     * reply.
     */
    suspend fun updatePersonalDeviceClockIn(
        restaurantId: String,
        request: PersonalDeviceClockInUpdateRequest,
    ): Restaurant =
        client
            .patch("restaurants/$restaurantId/") {
                // ContentNegotiation only serializes the request object when the content type is
                // JSON, so setBody would fail for this class without this line.
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            .body()

    suspend fun updateForceBiometricAttendance(
        restaurantId: String,
        request: ForceBiometricAttendanceUpdateRequest,
    ): Restaurant =
        client
            .patch("restaurants/$restaurantId/") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            .body()

    suspend fun cancelSubscription(restaurantId: String): String {
        // The response status is not checked, so an error reply's message is returned the same way
        // as a success one.
        val response = client.post("restaurants/$restaurantId/subscription/razorpay/cancel/")
        val payload = response.bodyAsText()
        // Throws if the body is not valid JSON or is not a JSON object.
        val json = Json.parseToJsonElement(payload)
        // Falls back to a default text when the server sends no message
        val message = json.jsonObject["message"]?.jsonPrimitive?.content
        return message ?: "Canceled successfully"
    }

    open suspend fun getReceiptConfig(restaurantId: String): ReceiptConfig =
        client.get("restaurants/$restaurantId/receipt-config/").body()

    open suspend fun updateReceiptConfig(restaurantId: String, request: ReceiptConfig): ReceiptConfig =
        client
            .patch("restaurants/$restaurantId/receipt-config/") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            .body()

}
