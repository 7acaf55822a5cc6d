package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Requests that update the receipt configuration and that read, create and update
 * restaurant categories, each sent through the shared HTTP client.
 */
open class SelreRexApiClient {

    private val client = HttpClient {
        install(ContentNegotiation) {
            json(Json {
                // Response fields with no matching property are skipped rather than failing
                // decoding.
                ignoreUnknownKeys = true
                isLenient = true
                // Properties still at their defaults are written too, so a PATCH body carries
                // every field, not only changed ones.
                encodeDefaults = true
            })
        }

        install(Logging) {
            level = LogLevel.INFO
            logger = Logger.DEFAULT
        }

        // A call over 15 s in total, 10 s to connect or 15 s between packets fails with a timeout
        // exception.
        install(HttpTimeout) {
            requestTimeoutMillis = 15_000
            connectTimeoutMillis = 10_000
            socketTimeoutMillis = 15_000
        }

        // Cookies set by responses are kept and sent back on later calls through this client.
        install(HttpCookies)
    }

    // ---------- Receipt Config ----------

    open suspend fun updateReceiptConfig(restaurantId: String, request: ReceiptConfig): ReceiptConfig =
        client.patch("restaurants/$restaurantId/receipt-config/") {
            // This content type lets ContentNegotiation serialize the body with the Json above.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    // ---------- Categories ----------

    open suspend fun getCategories(restaurantId: String): List<Category> =
        client.get("restaurants/$restaurantId/categories/").body()

    suspend fun createCategory(restaurantId: String, request: CreateCategoryRequest): Category =
        client.post("restaurants/$restaurantId/categories/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    suspend fun updateCategory(restaurantId: String, categoryId: String, request: CreateCategoryRequest): Category =
        client.patch("restaurants/$restaurantId/categories/$categoryId/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

}
