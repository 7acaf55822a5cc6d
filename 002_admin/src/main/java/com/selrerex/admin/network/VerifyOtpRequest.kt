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
) {
    /** Callers also name the fields phone, code, purpose or requestType; each is sent under its one wire name. */
    constructor(
        phone: String? = null, phoneNumber: String? = null, otp: String? = null, code: String? = null,
        purpose: String? = null, requestType: String? = null,
    ) : this(phone ?: phoneNumber!!, otp ?: code!!, purpose ?: requestType)
}
