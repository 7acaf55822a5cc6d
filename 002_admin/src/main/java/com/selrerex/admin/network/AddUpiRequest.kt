/*
 * Serializable body that sends a UPI id with an OTP code and phone number; isBusiness maps to the
 * JSON key is_business and defaults to false.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddUpiRequest(
    val upi_id: String,
    val is_enabled: Boolean,
    val otp_code: String,
    val phone_number: String,
    @SerialName("is_business")
    val isBusiness: Boolean = false
)
