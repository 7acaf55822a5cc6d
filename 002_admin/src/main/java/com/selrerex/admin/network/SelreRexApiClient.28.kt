package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

// Suspend calls that post or fetch payment settings, bank verification, payment reports
// and feedbacks for a restaurant.
open class SelreRexApiClient {

    private val client = HttpClient {
        // Any non-2xx status throws before body() runs, so every call here either returns a parsed
        // value or throws.
        expectSuccess = true

        install(Auth) {
            bearer {
                loadTokens {
                    val access = SecureStorage.get(KEY_ACCESS_TOKEN)
                    // With no stored access token, no bearer header is added.
                    if (access != null) {
                        // Only the access token is loaded; the refresh token slot stays null.
                        BearerTokens(access, null)
                    } else {
                        null
                    }
                }
                // The login call goes out without a bearer token.
                sendWithoutRequest { request ->
                    !request.url.toString().contains("auth/login")
                }
            }
        }

        defaultRequest {
            // The trailing slash keeps "admin" in the path. Without it, a relative path like
            // "restaurants/..." would replace that segment instead of being appended.
            url("${BuildConfig.API_URL}/api/admin/")
        }
    }


    suspend fun updatePaymentSettings(restaurantId: String, settings: RestaurantPaymentSettings): RestaurantPaymentSettings {
        return client.post("restaurants/$restaurantId/payment-settings/") {
            contentType(ContentType.Application.Json)
            setBody(settings)
        }.body()
    }

  

    suspend fun verifyBankPennyDrop(
        restaurantId: String,
        accountNumber: String,
        ifsc: String,
        pan: String?,
        gstin: String?
    ): BankVerifyResponse {
        return client.post("restaurants/$restaurantId/verify-bank/") {
            contentType(ContentType.Application.Json)
            // A null pan or gstin is sent as an empty string, so all four keys are always present.
            setBody(mapOf(
                "account_number" to accountNumber,
                "ifsc" to ifsc,
                "pan" to (pan ?: ""),
                "gstin" to (gstin ?: "")
            ))
        }.body()
    }

    suspend fun fetchPaymentTransactionsReport(
        restaurantId: String
    ): PaymentTransactionsReportResponse {
        return client.get("restaurants/$restaurantId/payment-transactions-report/").body()
    }

    suspend fun getRestaurantFeedbacks(restaurantId: String): CustomerFeedbackListResponse {
        val response = client.get("restaurants/$restaurantId/feedbacks/")
        return response.body()
    }

}
