package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

/**
 * Only parseMenu is open, so a subclass can replace menu parsing while every other request still
 * goes through client.
 */
open class SelreRexApiClient {
    private val client: HttpClient = HttpClient {
    }

    //region Menu
    open suspend fun parseMenu(
        restaurantId: String,
        fileBytes: ByteArray,
        fileName: String,
        mimeType: String,
    ): ParsedMenuResponse = client.post("restaurants/$restaurantId/parse-menu/") {
        setBody(MultiPartFormDataContent(
            formData {
                // The server reads the uploaded file from the part named "menu_document"; renaming
                // it breaks parsing.
                append("menu_document", fileBytes, Headers.build {
                    append(HttpHeaders.ContentType, mimeType)
                    // The filename marks this part as a file upload and not a plain form field.
                    append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                })
            }
        ))
    }.body()
    //endregion

    //region Stripe
    suspend fun getStripeStatus(restaurantId: String): StripeStatusResponse =
        client.get("restaurants/$restaurantId/stripe/status/").body()

    suspend fun getStripeOnboardUrl(restaurantId: String): StripeOnboardResponse =
        client.post("restaurants/$restaurantId/stripe/onboard/").body()
    //endregion

    //region Payment Settings
    suspend fun getPaymentSettings(restaurantId: String): RestaurantPaymentSettings =
        client.get("restaurants/$restaurantId/payment-settings/").body()
    //endregion
}
