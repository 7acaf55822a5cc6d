package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

open class SelreRexApiClient {
    companion object {
        var tokenProvider: (() -> String?)? = null
    }

    private val client = HttpClient {
        install(ContentNegotiation) {
            json(Json {
                // Unknown response fields are skipped, so new server fields don't break parsing.
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
            })
        }
        install(Auth) {
            bearer {
                // Ktor keeps the loaded tokens, so changing tokenProvider after the first request
                // only takes effect through refreshTokens.
                loadTokens {
                    // A missing provider or a null token gives an empty string as the token.
                    val token = tokenProvider?.invoke() ?: ""
                    // The same string serves as both access and refresh token.
                    io.ktor.client.plugins.auth.providers.BearerTokens(token, token)
                }
                refreshTokens {
                    // Runs after a 401 and reads the provider again, so a token replaced since the
                    // last load is picked up here.
                    val token = tokenProvider?.invoke() ?: ""
                    io.ktor.client.plugins.auth.providers.BearerTokens(token, token)
                }
            }
        }
    }

    /**
     * Reply to a customer feedback.
     */
    suspend fun postFeedbackResponse(
        restaurantId: String,
        feedbackId: String,
        response: String,
    ): CustomerFeedbackItem {
        return client.post("restaurants/$restaurantId/feedbacks/$feedbackId/respond/") {
            contentType(ContentType.Application.Json)
            setBody(mapOf("response" to response))
        }.body()
    }

    /**
     * Verify an in-app subscription purchase.
     */
    suspend fun verifyInAppSubscription(
        restaurantId: String,
        platform: String,
        productId: String,
        purchaseToken: String,
        packageName: String = "com.selrerex.admin"
    ): InAppSubscriptionVerifyResponse {
        return client.post("restaurants/$restaurantId/subscription/verify-iap-subscription/") {
            contentType(ContentType.Application.Json)
            setBody(mapOf(
                "platform" to platform,
                "product_id" to productId,
                "purchase_token" to purchaseToken,
                "package_name" to packageName
            ))
        }.body()
    }

}
