package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json

/**
 * Open, with only getOrderDetails overridable, so that call alone can be replaced in a subclass.
 */
open class SelreRexApiClient {

    private val client = HttpClient {
        // JSON content negotiation
        install(ContentNegotiation) {
            // Registers kotlinx JSON for both directions; every body() call and the batch-sync
            // upload depend on it.
            json()
        }
    }

    /**
     * Get order details.
     * GET guest/orders/{id}/
     *
     * @param orderId The order ID to fetch details for
     * @return The order details
     */
    open suspend fun getOrderDetails(orderId: String): Order {
        return client.get("guest/orders/$orderId/").body()
    }
    /**
     * Synchronize multiple offline orders in a single batch request.
     * POST restaurants/{id}/counter-order/batch-sync/
     *
     * @param request BatchSyncRequest containing multiple orders to sync
     * @return The BatchSyncResponse returned by the server
     */
    suspend fun syncOfflineOrdersBatch(
        restaurantId: String,
        request: BatchSyncRequest
    ): BatchSyncResponse {
        return client.post("restaurants/$restaurantId/counter-order/batch-sync/") {
            // Without this header, ContentNegotiation will not serialize the request object and
            // setBody cannot send it.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * Fetch the restaurants linked to the current user as chef.
     * GET restaurants/chef/me/
     */
    suspend fun getMyRestaurants(): List<ChefRestaurant> {
        return client.get("restaurants/chef/me/").body()
    }

    /**
     * Fetch restaurants where the user is linked as staff.
     * GET restaurants/staff/me/
     */
    suspend fun getMyStaffRestaurants(): List<ChefRestaurant> {
        return client.get("restaurants/staff/me/").body()
    }

    /**
     * Delink the current user from the specified restaurant.
     * POST chefs/me/restaurants/{id}/delink/
     */
    suspend fun delinkFromRestaurant(restaurantId: String) {
        // The response is discarded, so callers get no body back and no returned status to
        // inspect.
        client.post("chefs/me/restaurants/$restaurantId/delink/")
    }

}
