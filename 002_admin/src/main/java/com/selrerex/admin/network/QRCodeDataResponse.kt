package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payload encoded into the kiosk QR code.
 */
@Serializable
data class QRCodeDataResponse(
    val qr_data: String,
)
