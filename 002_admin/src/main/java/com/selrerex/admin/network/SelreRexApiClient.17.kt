package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.get
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Only getTables and createTable are open; a subclass can replace those two, while registration
 * and check-in always use this client.
 */
open class SelreRexApiClient {
    private val client = HttpClient {
    }

    suspend fun registerDevice(
        restaurantId: String,
        request: StaffDeviceRegisterRequest
    ): StaffDevice =
        client.post {
            // restaurantId is inserted into the path unescaped.
            url("restaurants/$restaurantId/staff/attendance/register-device/")
            // The JSON content type decides how setBody encodes the request object.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    suspend fun biometricCheckIn(
        restaurantId: String,
        request: BiometricCheckInRequest
    ): StaffAttendance =
        client.post {
            url("restaurants/$restaurantId/staff/attendance/check-in/")
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    open suspend fun getTables(restaurantId: String): List<Table> =
        client.get { url("restaurants/$restaurantId/tables/") }.body()

    open suspend fun createTable(restaurantId: String, request: CreateTableRequest): Table =
        client.post {
            url("restaurants/$restaurantId/tables/")
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
}
