package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.delete
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

class SelreRexApiClient {

    /**
     * PublishedApi lets public inline functions in this class use the internal client.
     */
    @PublishedApi
    internal val client = HttpClient {
        install(ContentNegotiation) {
            json(Json { 
                // Response fields the Chef and Staff models lack are skipped instead of failing
                // decoding.
                ignoreUnknownKeys = true 
                isLenient = true
            })
        }
        install(HttpTimeout) {
            requestTimeoutMillis = 30000
            connectTimeoutMillis = 30000
            socketTimeoutMillis = 30000
        }
        // Relative request paths below are resolved against this base URL
        install(DefaultRequest) {
            url("http://10.0.2.2:8000/api/")
        }
    }

    // ============ CHEF OPERATIONS ============
    
    suspend fun getChefs(restaurantId: String): List<Chef> {
        return client.get("restaurants/$restaurantId/chefs/").body()
    }

    suspend fun deleteChef(restaurantId: String, chefId: String) {
        client.delete("restaurants/$restaurantId/chefs/$chefId/")
    }

    suspend fun createChef(restaurantId: String, name: String, phoneNumber: String, imageBytes: ByteArray?, fileName: String?): Chef {
        return client.post("restaurants/$restaurantId/chefs/") {
            setBody(MultiPartFormDataContent(
                formData {
                    append("name", name)
                    append("phone_number", phoneNumber)
                    // With no image bytes the chef_image part is left out entirely, so only name
                    // and phone number are sent.
                    if (imageBytes != null) {
                        append(
                            "chef_image",
                            imageBytes,
                            Headers.build {
                                // Every upload is labelled JPEG whatever the bytes actually hold.
                                append(HttpHeaders.ContentType, "image/jpeg")
                                // A null fileName falls back to "chef.jpg".
                                append(HttpHeaders.ContentDisposition, "filename=\"${fileName ?: "chef.jpg"}\"")
                            }
                        )
                    }
                }
            ))
        }.body()
    }

    suspend fun updateChef(restaurantId: String, chefId: String, name: String, phoneNumber: String, imageBytes: ByteArray?, fileName: String?): Chef {
        return client.put("restaurants/$restaurantId/chefs/$chefId/") {
            setBody(MultiPartFormDataContent(
                formData {
                    append("name", name)
                    append("phone_number", phoneNumber)
                    if (imageBytes != null) {
                        append(
                            "chef_image",
                            imageBytes,
                            Headers.build {
                                append(HttpHeaders.ContentType, "image/jpeg")
                                append(HttpHeaders.ContentDisposition, "filename=\"${fileName ?: "chef.jpg"}\"")
                            }
                        )
                    }
                }
            ))
        }.body()
    }

    // ============ STAFF OPERATIONS ============

    suspend fun getStaffList(restaurantId: String): List<Staff> {
        return client.get("restaurants/$restaurantId/staff/").body()
    }
}
