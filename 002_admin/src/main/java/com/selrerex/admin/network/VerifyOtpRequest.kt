package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized as phone_number and otp_code; context may be left null.
 */
@Serializable
data class VerifyOtpRequest(
    @SerialName("phone_number")
    val phoneNumber: String,
    @SerialName("otp_code")
    val otp: String,
    val context: String? = null
)
