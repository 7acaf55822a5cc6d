package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json

open class SelreRexApiClient {
    /** Configured Ktor client with JSON content negotiation. */
    private val client = HttpClient {
        // JSON negotiation lets body() decode the response models and lets setBody() encode
        // LoyaltyConfig; without it those calls fail at runtime.
        install(ContentNegotiation) {
            json()
        }
        defaultRequest {
            // This header goes on every request, including GETs that carry no body.
            header(HttpHeaders.ContentType, ContentType.Application.Json)
        }
    }

    // ================================================================
    // Profit Analytics
    // ================================================================

    /**
     * Fetch profit analytics report from the server.
     *
     * @param restaurantId Restaurant identifier.
     * @param startDate Start date (optional).
     * @param endDate End date (optional).
     * @return [ProfitAnalyticsReport] for the restaurant.
     */
    suspend fun getProfitAnalytics(
        restaurantId: String,
        startDate: String?,
        endDate: String?,
    ): ProfitAnalyticsReport {
        return client.get {
            url("restaurants/$restaurantId/reports/analytics/")
            // A null date adds no start_date or end_date parameter at all, rather than sending an
            // empty value.
            startDate?.let { parameter("start_date", it) }
            endDate?.let { parameter("end_date", it) }
        }.body()
    }

    // ================================================================
    // Loyalty Program
    // ================================================================

    /**
     * Get current loyalty program configuration for the restaurant.
     *
     * @param restaurantId Restaurant identifier.
     * @return [LoyaltyConfig] settings.
     */
    suspend fun getLoyaltyConfig(restaurantId: String): LoyaltyConfig {
        return client.get {
            url("restaurants/$restaurantId/loyalty/config/")
        }.body()
    }

    /**
     * Update loyalty program configuration.
     *
     * @param restaurantId Restaurant identifier.
     * @param config Updated [LoyaltyConfig] to save.
     * @return [LoyaltyConfig] returned by the server.
     */
    suspend fun updateLoyaltyConfig(restaurantId: String, config: LoyaltyConfig): LoyaltyConfig {
        return client.put {
            url("restaurants/$restaurantId/loyalty/config/")
            // This sets the same type as the default header, so the JSON body is sent as JSON
            // either way.
            contentType(ContentType.Application.Json)
            setBody(config)
        }.body()
    }

    /**
     * Get loyalty balance for a customer (by phone or email).
     *
     * @param restaurantId Restaurant identifier.
     * @param phone Customer phone number (optional).
     * @param email Customer email (optional).
     * @return [LoyaltyBalance] of the customer.
     */
    suspend fun getLoyaltyBalance(
        restaurantId: String,
        phone: String?,
        email: String?,
    ): LoyaltyBalance {
        return client.get {
            url("restaurants/$restaurantId/loyalty/balance/")
            // Each null contact is left out; if both are null, the request goes out with neither
            // parameter, and if both are given, both are sent.
            phone?.let { parameter("phone", it) }
            email?.let { parameter("email", it) }
        }.body()
    }

}
