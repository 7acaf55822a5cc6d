package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json

class SelreRexApiClient {
    private val mutex = kotlinx.coroutines.sync.Mutex()
    private val client = HttpClient {
        install(ContentNegotiation) { json(json) }
        // The 10-second limit covers the whole call, from sending to receiving the response, and
        // throws when exceeded.
        install(HttpTimeout) { requestTimeoutMillis = 10_000 }
        // The base URL ends in a slash so relative paths are appended after v1 instead of
        // replacing it.
        defaultRequest {
            // Request paths below are relative to this base URL.
            url("https://kitchen-admin.example/api/v1/")
            header(HttpHeaders.Accept, ContentType.Application.Json.toString())
        }
    }

    // ── Cash Register ─────────────────────────────────────────────────────────

    suspend fun getCurrentCashSession(restaurantId: String): CashRegisterSession =
        client.get("restaurants/$restaurantId/cash-register/current/").body()

    suspend fun openCashSession(
        restaurantId: String,
        request: OpenCashRegisterRequest,
    ): CashRegisterSession =
        client.post("restaurants/$restaurantId/cash-register/open/") {
            // Without the JSON content type, ContentNegotiation does not serialize the request
            // object and the call fails before sending.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    suspend fun closeCashSession(
        restaurantId: String,
        request: CloseCashRegisterRequest,
    ): CashRegisterSession =
        client.post("restaurants/$restaurantId/cash-register/close/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    suspend fun addCashTransaction(
        restaurantId: String,
        request: AddCashTransactionRequest,
    ): CashTransaction =
        client.post("restaurants/$restaurantId/cash-register/transaction/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

}
