package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults are left out of the JSON unless the Json instance enables encodeDefaults.
 */
@Serializable
data class OtpRequest(
    @SerialName("phone_number") val phoneNumber: String,
    val context: String? = null,
    @SerialName("channel_override") val channelOverride: String? = null
)
