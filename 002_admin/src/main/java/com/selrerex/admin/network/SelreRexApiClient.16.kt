package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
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
                ignoreUnknownKeys = true
                // Nulls or unknown enum values for non-nullable fields that have defaults decode
                // to the default instead of failing.
                coerceInputValues = true
                // Default-valued request fields are still sent.
                encodeDefaults = true
            })
        }
        // Request paths below are relative to the API base URL
        defaultRequest {
            // Forcing exactly one trailing slash keeps the last base segment when relative paths
            // resolve: a base ending "/v1" would otherwise resolve "restaurants/..." beside "v1"
            // rather than under it.
            url(BuildConfig.SELREREX_API_BASE.trimEnd('/') + "/")
        }
    }

    // =========================================================================
    // STAFF ATTENDANCE
    // =========================================================================

    suspend fun bulkSaveStaffAttendance(restaurantId: String, request: StaffAttendanceBulkSaveRequest): List<StaffAttendance> {
        return client.post("restaurants/$restaurantId/staff/attendance/bulk-save/") {
            // ContentNegotiation serializes the body as JSON only with this content type set.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    suspend fun splitStaffHours(restaurantId: String, request: StaffAttendanceSplitRequest): List<StaffAttendance> {
        return client.post("restaurants/$restaurantId/staff/attendance/split-hours/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    suspend fun calculateStaffWages(restaurantId: String, startDate: String, endDate: String): List<StaffWageCalculation> {
        return client.get("restaurants/$restaurantId/staff/attendance/calculate-wages/") {
            url {
                parameters.append("start_date", startDate)
                parameters.append("end_date", endDate)
            }
        }.body()
    }

}
