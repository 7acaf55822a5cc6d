package com.selrerex.admin.network

import com.selrerex.admin.BuildConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/*
 * This part holds the network calls for Firebase verification, display pairing,
 * Cognito login and token refresh. The members used here but declared elsewhere are:
 *
 *   suspend fun refreshTokenSuspendImpl(request: TokenRefreshRequest): TokenRefreshResponse
 */
@Suppress("TooManyFunctions")
open class SelreRexApiClient {

    private val client = HttpClient {
        install(ContentNegotiation) {
            json(Json {
                // Response fields with no matching property are skipped instead of failing
                // decoding.
                ignoreUnknownKeys = true
                // Properties left at their default values are still sent. Without this they would
                // be dropped from request bodies.
                encodeDefaults = true
                isLenient = true
            })
        }
        install(HttpTimeout) {
            requestTimeoutMillis = 60_000  // 60 seconds
        }
        defaultRequest {
            // Request paths have no leading slash, so they resolve relative to this base. The base
            // needs a trailing slash, or its last path segment is replaced.
            url(BuildConfig.BACKEND_BASE_URL)
        }
    }

    // ── Auth ─────────────────────────────────────────────────────────

    /** Validates the Firebase token with the backend. */
    open suspend fun verifyFirebase(request: VerifyFirebaseRequest): AuthResponse =
        client.post("auth/verify-firebase/") {
            // ContentNegotiation only serializes the body as JSON when the request content type is
            // set to JSON.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    open suspend fun pairDisplay(code: String): AuthResponse =
        client.post("auth/pair-display/") {
            contentType(ContentType.Application.Json)
            setBody(PairDisplayRequest(code))
        }.body()

    open suspend fun cognitoLogin(request: CognitoLoginRequest): CognitoLoginResponse =
        client.post("auth/cognito-login/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    open suspend fun refreshToken(request: TokenRefreshRequest): TokenRefreshResponse = refreshTokenSuspendImpl(request)

}
