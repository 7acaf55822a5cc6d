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
import kotlinx.serialization.json.Json

open class SelreRexApiClient {
    private val client = HttpClient {
        install(ContentNegotiation) {
            json(Json {
                // Response fields the data classes don't declare are skipped instead of failing
                // decoding.
                ignoreUnknownKeys = true
                // Properties still equal to their default values are left out of request bodies.
                encodeDefaults = false
            })
        }
    }

    open suspend fun refreshToken(request: TokenRefreshRequest): TokenRefreshResponse {
        return client.post("auth/token/refresh/") {
            // ContentNegotiation serializes the request object only when a JSON content type is
            // set.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    open suspend fun generateDisplayPairingCode(restaurantId: String): DisplayPairingCodeResponse {
        // Sent with no body, with the restaurant id inserted into the path as given.
        return client.post("restaurants/$restaurantId/display-pairing-code/")
            .body()
    }

    open suspend fun getUserProfile(): UserProfile {
        return client.get("auth/user/").body()
    }

    open suspend fun getUserWorkspaces(): UserWorkspacesResponse {
        return client.get("auth/user/workspaces/").body()
    }

    open suspend fun getRestaurants(): List<Restaurant> {
        return client.get("restaurants/").body()
    }

}
