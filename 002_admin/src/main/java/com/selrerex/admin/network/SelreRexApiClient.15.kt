package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json

/**
 * SelreRex REST API client.
 *
 * In DEBUG: always points to http://10.0.2.2:8080/api/
 * In RELEASE: always points to https://api.service.example/api/
 *
 * Change DEV_HOST if testing on a physical device (use your machine's LAN IP).
 */
private const val DEV_HOST = "10.0.2.2:8080"
/**
 * The trailing slash matters: relative request paths resolve under /api/ only when the base ends
 * in "/".
 */
val BASE_URL: String = if (BuildConfig.DEBUG) {
    "http://$DEV_HOST/api/"
} else {
    "https://api.service.example/api/"
}

open class SelreRexApiClient(private val getToken: () -> String?) {

    // In-memory cache — avoids repeated network calls during a session
    private var cachedMotd: Motd? = null
    private var cachedUpdate: AppUpdateInfo? = null
    private var cacheTimestamp: Long = 0L
    /**
     * 10 × 60 × 1,000 = 600,000 ms.
     */
    private val cacheTtlMs: Long = 10 * 60 * 1_000L   // 10 minutes

    // Request paths below are relative to BASE_URL, set as the default request URL.
    private val client = HttpClient {
        install(ContentNegotiation) { json(AppJson) }
        install(Logging) {
            level = LogLevel.HEADERS
            logger = object : Logger {
                override fun log(message: String) { println("[HTTP] $message") }
            }
            // Logs headers but masks Authorization, so bearer tokens never reach the println
            // output.
            sanitizeHeader { it == HttpHeaders.Authorization }
        }
        defaultRequest {
            url(BASE_URL)
        }
    }

    /**
     * Paths carry no leading slash; "/restaurants/..." would resolve from the host root and drop
     * /api/.
     */
    suspend fun addStaff(restaurantId: String, request: StaffCreateRequest): Staff =
        client.post("restaurants/$restaurantId/staff/") {
            // Without the JSON content type, ContentNegotiation does not serialize the request
            // object through AppJson.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    suspend fun updateStaff(restaurantId: String, staffId: String, request: StaffCreateRequest): Staff =
        client.put("restaurants/$restaurantId/staff/$staffId/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    /**
     * The response is discarded; no body is read.
     */
    suspend fun deleteStaff(restaurantId: String, staffId: String) {
        client.delete("restaurants/$restaurantId/staff/$staffId/")
    }

    suspend fun getStaffAttendanceList(restaurantId: String): List<StaffAttendance> =
        client.get("restaurants/$restaurantId/staff/attendance/").body()

}
