package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

open class SelreRexApiClient {

    private val client = HttpClient {
        install(ContentNegotiation) {
            json(Json {
                // Response fields that Order and the other response types don't declare are
                // skipped instead of failing decoding.
                ignoreUnknownKeys = true
                isLenient = true
                // Properties still at their default values are left out of request bodies such as
                // CounterOrderRequest.
                encodeDefaults = false
            })
        }

        install(HttpTimeout) {
            connectTimeoutMillis = 15_000
            // Caps the whole call at 30 s; connecting and each socket wait are capped at 15 s.
            requestTimeoutMillis = 30_000
            socketTimeoutMillis = 15_000
        }

        // Request paths below are relative to this base URL
        install(DefaultRequest) {
            url(dev.angga.selreRex.ApiConfig.baseUrl())
            headers {
                append(HttpHeaders.Accept, "application/json")
            }
        }
    }

open suspend fun getOrderDetails(orderId: String): Order {
    return client.get {
        // appendPathSegments percent-encodes orderId as one segment, so a '/' stays inside it; the
        // other calls put ids into the path unencoded.
        url { appendPathSegments("guest", "orders", orderId, "detail") }
    }.body()
}

    suspend fun cancelOrderItem(itemId: Int): Order {
        return client.post("guest/order-items/$itemId/chef-cancel/").body()
    }

open suspend fun createCounterOrder(restaurantId: String, request: CounterOrderRequest): Order {
    return client.post("restaurants/$restaurantId/counter-order/") {
        contentType(ContentType.Application.Json)
        setBody(request)
    }.body()
}

open suspend fun createGatewayOrder(orderId: String): GatewayOrderResponse {
    return client.post("guest/orders/$orderId/create-gateway-order/").body()
}

open suspend fun confirmPaymentStaff(orderId: String, paymentMethod: String = "CASH"): ConfirmPaymentResponse {
    return client.post("guest/orders/$orderId/confirm-payment-staff/") {
        contentType(ContentType.Application.Json)
        // Sent as {"payment_method": ...}; callers omitting it send "CASH".
        setBody(mapOf("payment_method" to paymentMethod))
    }.body()
}}
