package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

// Ktor-backed requests for selling inventory, looking up barcodes, and reading or
// resolving guest payment alerts. It uses the following members declared elsewhere:
//   getCurrentCashSessionSuspendImpl(restaurantId: String): CashRegisterSession?
open class SelreRexApiClient {
    /**
     * One client instance is shared by every request this class makes.
     */
    private val client = HttpClient { }

    // Backend: POST restaurants/{rid}/inventory/{itemId}/sell/ with {quantity}
    open suspend fun sellInventoryItem(restaurantId: String, itemId: String, quantity: Double) {
        client.post("restaurants/$restaurantId/inventory/$itemId/sell/") {
            // Declares the body as JSON so the map is sent in JSON form.
            contentType(ContentType.Application.Json)
            // Quantity is a Double, so fractional amounts such as 0.5 can be sold.
            setBody(mapOf("quantity" to quantity))
        }
    }

    // Backend: GET restaurants/{rid}/inventory/lookup/?barcode=XYZ
    open suspend fun lookupBarcode(restaurantId: String, barcode: String): InventoryItem {
        return client.get("restaurants/$restaurantId/inventory/lookup/") {
            // parameter() URL-encodes the barcode, so spaces or symbols in a scanned code stay in
            // the query string.
            parameter("barcode", barcode)
        }.body()
    }

    // Backend: GET guest/payments/unresolved-alerts/?restaurant_id=...
    open suspend fun getUnresolvedPaymentAlerts(restaurantId: String): List<PaymentAlert> {
        return client.get("guest/payments/unresolved-alerts/") {
            parameter("restaurant_id", restaurantId)
        }.body()
    }

    // Backend: POST guest/payments/resolve-alert/
    open suspend fun resolvePaymentAlert(request: ResolvePaymentAlertRequest): ResolvePaymentAlertResponse {
        return client.post("guest/payments/resolve-alert/") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * Subclasses can override this open method to supply a different session source.
     */
    open suspend fun getCurrentCashSession(restaurantId: String): CashRegisterSession? =
        getCurrentCashSessionSuspendImpl(restaurantId)

}
