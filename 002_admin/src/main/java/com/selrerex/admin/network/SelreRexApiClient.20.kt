package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

open class SelreRexApiClient {

    private val client = HttpClient {
        install(ContentNegotiation) {
            json(Json {
                // Response fields not declared in the models are skipped instead of failing
                // decoding.
                ignoreUnknownKeys = true
                prettyPrint = true
            })
        }
        defaultRequest {
            url("https://backend.example/api/v1")
            contentType(ContentType.Application.Json)
        }
    }

    // --- AUTHENTICATION ---

    suspend fun sendLogin(username: String, token: String, fcmToken: String?): AdminMessageResponse {
        return client.post("telegram/login/") {
            // The token argument is sent in the tg_id field.
            setBody(AdminInitResponse(tg_username = username, tg_id = token, fcm_token = fcmToken))
        }.body()
    }

    suspend fun getRestaurants(): List<Restaurant> {
        return client.get("restaurants/").body()
    }

    // --- AI & ANALYTICS ---

    suspend fun getAiInsights(restaurantId: String): AiInsightsResponse {
        return client.get("restaurants/$restaurantId/ai-insights/").body()
    }

    open suspend fun getInventory(restaurantId: String, barcode: String? = null, lowStock: Boolean = false): List<InventoryItem> {
        return client.get("restaurants/$restaurantId/inventory/") {
            // Each filter is sent only when set: a null barcode and lowStock = false add no query
            // parameters.
            barcode?.let { parameter("barcode", it) }
            if (lowStock) parameter("low_stock", "true")
        }.body()
    }

    open suspend fun createInventoryItem(restaurantId: String, item: InventoryItem): InventoryItem {
        return client.post("restaurants/$restaurantId/inventory/") {
            contentType(ContentType.Application.Json)
            setBody(item)
        }.body()
    }

    open suspend fun updateInventoryItem(restaurantId: String, itemId: String, item: InventoryItem): InventoryItem {
        return client.put("restaurants/$restaurantId/inventory/$itemId/") {
            contentType(ContentType.Application.Json)
            setBody(item)
        }.body()
    }

    open suspend fun deleteInventoryItem(restaurantId: String, itemId: String) {
        client.delete("restaurants/$restaurantId/inventory/$itemId/")
    }

    open suspend fun sellInventoryItem(restaurantId: String, itemId: String, quantity: Double) {
        // Fetches the whole inventory list and matches by id; an unknown id returns without
        // sending any update.
        val item = getInventory(restaurantId).find { it.id == itemId } ?: return
        // The result is not clamped: selling 5 of an item holding 3 writes -2. Two concurrent
        // sells read the same quantity, so the later update overwrites the earlier.
        val newQty = item.quantity - quantity
        updateInventoryItem(restaurantId, itemId, item.copy(quantity = newQty))
    }

}
