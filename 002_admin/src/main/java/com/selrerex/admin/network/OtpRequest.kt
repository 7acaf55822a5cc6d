package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults are left out of the JSON unless the Json instance enables encodeDefaults.
 */
@Serializable
data class OtpRequest(
    @SerialName("phone_number") val phoneNumber: String,
    @SerialName("context") val purpose: String? = null,
    @SerialName("channel_override") val channel: String? = null
) {
    /** Some callers name the purpose requestType; it is sent as the same context field. */
    constructor(phoneNumber: String, requestType: String?, channel: String?, @Suppress("UNUSED_PARAMETER") named: Boolean = true) :
        this(phoneNumber, requestType, channel)
}
