package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

open class SelreRexApiClient {

    private val client: HttpClient = HttpClient { }

    open suspend fun updateRestaurant(
        restaurantId: String,
        name: String,
        englishName: String?,
        address: String?,
        phoneNumber: String?,
        pincode: String,
        gstin: String?,
        fssaiNumber: String?,
        country: String?,
        logoBytes: ByteArray?,
        logoFileName: String?,
        logoMimeType: String?
    ): Restaurant {
        // Sent as a multipart form so the logo file can travel with the text fields; Ktor posts it
        // by default, and the response is decoded into a Restaurant.
        return client.submitFormWithBinaryData(
            url = "restaurants/$restaurantId/",
            formData = formData {
                append("name", name)
                // Null optional fields are left out of the form entirely rather than sent as empty
                // values; name and pincode are always sent.
                if (englishName != null) append("english_name", englishName)
                if (address != null) append("address", address)
                if (phoneNumber != null) append("phone_number", phoneNumber)
                append("pincode", pincode)
                if (gstin != null) append("gstin", gstin)
                if (fssaiNumber != null) append("fssai_number", fssaiNumber)
                if (country != null) append("country", country)
                // The logo is only sent when its bytes, file name and MIME type are all given
                if (logoBytes != null && logoFileName != null && logoMimeType != null) {
                    val headers = Headers.build {
                        append(HttpHeaders.ContentType, logoMimeType)
                        // The file name in the disposition marks this part as an uploaded file.
                        append(HttpHeaders.ContentDisposition, "filename=\"$logoFileName\"")
                    }
                    append("logo", logoBytes, headers)
                }
            }
        ).body()
    }

    open suspend fun updateSelfOrdering(restaurantId: String, allowSelfOrdering: Boolean): Restaurant =
        client.patch("restaurants/$restaurantId/") {
            contentType(ContentType.Application.Json)
            // The JSON body holds only allow_self_ordering; no other restaurant field is sent.
            setBody(buildJsonObject { put("allow_self_ordering", allowSelfOrdering) })
        }.body()

    suspend fun deleteRestaurant(restaurantId: String) {
        client.delete("restaurants/$restaurantId/")
    }
}
