/*
 * Decoded order reply from a payment gateway; every field has a default, so replies that lack any
 * key still decode.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only currency falls back to INR when its key is missing.
 */
@Serializable
data class GatewayOrderResponse(
    @SerialName("order_id") val orderId: String? = null,
    val amount: Int? = null,
    val currency: String? = "INR",
    @SerialName("key_id") val keyId: String? = null,
    @SerialName("upi_qr_string") val upiQrString: String? = null,
    @SerialName("qr_code_url") val qrCodeUrl: String? = null,
    val error: String? = null,
    val detail: String? = null,
)
