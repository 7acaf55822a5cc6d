package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DisplayPairingCodeResponse(
    val code: String,
    @SerialName("expires_at") val expiresAt: String? = null,
)
