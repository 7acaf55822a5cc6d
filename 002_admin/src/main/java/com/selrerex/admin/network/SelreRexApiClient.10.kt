package com.selrerex.admin.network

import com.selrerex.admin.BuildKonfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

/**
 * Opt-in is needed for the explicitNulls setting.
 */
@OptIn(ExperimentalSerializationApi::class)
open class SelreRexApiClient {

    private val client = HttpClient {
        install(ContentNegotiation) {
            json(Json {
                // Server fields the models lack are skipped rather than failing decoding.
                ignoreUnknownKeys = true
                // Absent keys decode as null for nullable fields, and null properties are left out
                // when encoding.
                explicitNulls = false
            })
        }
        install(Logging) {
            logger = Logger.DEFAULT
            // BODY logs full request and response payloads, including order data.
            level = LogLevel.BODY
        }
        defaultRequest {
            // Endpoint paths below have no leading slash, so Ktor appends them to this base URL's
            // path instead of replacing it.
            url(BuildKonfig.SELREREX_API_BASE_URL)
        }
    }

    /**
     * Fetches the order statuses of a restaurant.
     */
    suspend fun getOrderStatuses(restaurantId: String): List<OrderStatus> {
        return client.get("order-statuses/") {
            parameter("restaurant", restaurantId)
        }.body()
    }

    /**
     * Fetches the orders of a restaurant for a status category.
     */
    open suspend fun getChefOrders(restaurantId: String, statusCategory: String): List<Order> {
        return client.get("orders/") {
            parameter("restaurant_id", restaurantId)
            parameter("status_category", statusCategory)
        }.body()
    }

    /**
     * Updates the status of an order item.
     */
    suspend fun updateOrderItemStatus(
        itemId: String,
        request: OrderItemStatusUpdateRequest
    ): Order {
        return client.patch("guest/order-items/$itemId/status/") {
            // Without a JSON content type, ContentNegotiation does not serialize the request body.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * Updates the status of an order item from a raw payload.
     */
    open suspend fun updateItemStatus(
        itemId: Int,
        payload: Map<String, String>
    ): Order {
        return client.patch("guest/order-items/$itemId/status/") {
            contentType(ContentType.Application.Json)
            // The map is sent as a flat JSON object of string values.
            setBody(payload)
        }.body()
    }
}
