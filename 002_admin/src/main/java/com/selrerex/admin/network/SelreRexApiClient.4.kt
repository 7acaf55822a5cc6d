package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.get
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

open class SelreRexApiClient {
    private val client = HttpClient {
        install(ContentNegotiation) {
            json(Json {
                prettyPrint = true
                // Lenient parsing also accepts loosely formed JSON, such as unquoted keys or
                // string values.
                isLenient = true
                // Response fields that the model classes lack are skipped instead of making
                // decoding fail.
                ignoreUnknownKeys = true
            })
        }
    }

    /**
     * Only banners for the OWNERS_APP platform are requested.
     */
    open suspend fun getBanners(): List<AdminBanner> =
        client.get("restaurants/banners/?platform=OWNERS_APP").body()

    open suspend fun getRestaurantDetails(restaurantId: String): Restaurant =
        client.get("restaurants/$restaurantId/").body()

    open suspend fun createRestaurant(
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
    ): Restaurant =
        client.submitFormWithBinaryData(
            url = "restaurants/",
            formData = formData {
                append("name", name)
                // Null optional fields are left out of the form entirely rather than sent as empty
                // values.
                englishName?.let { append("english_name", it) }
                address?.let { append("address", it) }
                phoneNumber?.let { append("phone_number", it) }
                append("pincode", pincode)
                gstin?.let { append("gstin", it) }
                fssaiNumber?.let { append("fssai_number", it) }
                country?.let { append("country", it) }

                // The logo is only sent when its bytes, file name and MIME type are all known
                if (logoBytes != null && logoFileName != null && logoMimeType != null) {
                    append("logo", logoBytes, Headers.build {
                        append(HttpHeaders.ContentType, logoMimeType)
                        // The filename parameter marks this part as a file upload carrying the
                        // given MIME type.
                        append(HttpHeaders.ContentDisposition, "filename=\"$logoFileName\"")
                    })
                }
            }
        ).body()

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
    ): Restaurant =
        client.submitFormWithBinaryData(
            url = "restaurants/$restaurantId/",
            formData = formData {
                append("name", name)
                englishName?.let { append("english_name", it) }
                address?.let { append("address", it) }
                phoneNumber?.let { append("phone_number", it) }
                append("pincode", pincode)
                gstin?.let { append("gstin", it) }
                fssaiNumber?.let { append("fssai_number", it) }
                country?.let { append("country", it) }

                // As in createRestaurant, the logo part goes out only when bytes, file name and
                // MIME type are all non-null. If any one is missing, the form is sent without a
                // logo.
                if (logoBytes != null && logoFileName != null && logoMimeType != null) {
                    append("logo", logoBytes, Headers.build {
                        append(HttpHeaders.ContentType, logoMimeType)
                        append(HttpHeaders.ContentDisposition, "filename=\"$logoFileName\"")
                    })
                }
            }
        ).body()

}
