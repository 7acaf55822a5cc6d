package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpResponseValidation
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.plugin
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json

/**
 * API client for the SelreRex admin backend.
 */
open class SelreRexApiClient {

    // ── HttpClient ────────────────────────────────────────────────────────────

    val client = HttpClient {
        // Lets setBody serialize the request objects and body() decode the JSON responses.
        install(ContentNegotiation) {
            json()
        }

        // Any non-2xx response throws a ResponseException whose message holds the status code and
        // body text, so the endpoints below return only successful bodies.
        HttpResponseValidation {
            validateResponse { response ->
                if (response.status.isSuccess()) return@validateResponse
                // If the error body cannot be read, an empty string is used so the status code is
                // still reported instead of the read failure.
                val body = try { response.body<String>() } catch (_: Exception) { "" }
                throw ResponseException(
                    response,
                    "HTTP ${response.status.value}: $body"
                )
            }
        }
    }

    init {
        // Forwards every request unchanged.
        client.plugin(HttpSend).intercept { request ->
            execute(request)
        }
    }

    // ── Endpoints ─────────────────────────────────────────────────────────────
    // OTP + magic-token endpoints. These three POST to /auth/request-otp/,
    // /auth/magic-token/ and /auth/verify-otp/ respectively.

    open suspend fun requestOtp(request: OtpRequest): OtpResponse =
        client.post("auth/request-otp/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    /**
     * Declares JSON even though no body is sent.
     */
    open suspend fun generateMagicToken(): MagicTokenResponse =
        client.post("auth/magic-token/") {
            contentType(ContentType.Application.Json)
        }.body()

    open suspend fun verifyOtp(request: VerifyOtpRequest): AuthResponse =
        client.post("auth/verify-otp/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    open suspend fun verifyFirebase(request: VerifyFirebaseRequest): AuthResponse =
        verifyFirebaseSuspendImpl(request)
}
