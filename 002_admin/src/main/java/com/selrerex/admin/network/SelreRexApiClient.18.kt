package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.delete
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
            // Unknown response fields are skipped and lenient parsing accepts loosely quoted JSON,
            // so extra server fields don't break decoding.
            json(Json {
                ignoreUnknownKeys = true
                isLenient = true
            })
        }
    }
    
    // Table Session Management
    suspend fun startTableSession(restaurantId: String, tableId: String): Table {
        // body() decodes the JSON response into Table; a response that doesn't fit that shape
        // throws.
        return client.post("restaurants/$restaurantId/tables/$tableId/start-session/").body()
    }
    
    suspend fun closeTableSession(restaurantId: String, tableId: String): Table {
        return client.post("restaurants/$restaurantId/tables/$tableId/close-session/").body()
    }
    
    open suspend fun releaseTable(restaurantId: String, tableId: String) {
        // The response is dropped; with Ktor's default settings an error status does not throw, so
        // this returns normally either way.
        client.post("restaurants/$restaurantId/tables/$tableId/release/")
    }
    
    // Delete Table
    open suspend fun deleteTable(restaurantId: String, tableId: String) {
        client.delete("restaurants/$restaurantId/tables/$tableId/")
    }
    
    // UPI Management
    suspend fun getUpiIds(restaurantId: String): List<UpiId> {
        return client.get("restaurants/$restaurantId/upi/").body()
    }
    
    suspend fun addUpiId(restaurantId: String, request: AddUpiRequest): UpiId {
        return client.post("restaurants/$restaurantId/upi/") {
            // ContentNegotiation serializes the setBody object only when a matching content type
            // is set, so this line is what turns AddUpiRequest into JSON.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }
}
