package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

open class SelreRexApiClient {
    private val client = HttpClient {
        // Calls fail after 15 s in total, after 10 s trying to connect, or after 15 s with no
        // data.
        install(HttpTimeout) {
            requestTimeoutMillis = 15_000
            connectTimeoutMillis = 10_000
            socketTimeoutMillis = 15_000
        }
    }

    /**
     * Sends no body, so the new status is whatever the server returns.
     */
    suspend fun toggleRestaurantStatus(restaurantId: String): Restaurant {
        return client.post("restaurants/$restaurantId/").body()
    }

    /**
     * The three PATCH calls share one path, so the request body decides which fields change.
     */
    suspend fun updateRestaurantGstin(restaurantId: String, request: GstinUpdateRequest): Restaurant {
        return client.patch("restaurants/$restaurantId/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    suspend fun updateRestaurantFssai(restaurantId: String, request: FssaiUpdateRequest): Restaurant {
        return client.patch("restaurants/$restaurantId/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    suspend fun updateRestaurantGeofence(restaurantId: String, request: GeofenceUpdateRequest): Restaurant {
        return client.patch("restaurants/$restaurantId/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }
}
