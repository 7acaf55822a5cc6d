package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InAppSubscriptionVerifyResponse(
    val success: Boolean,
    val message: String? = null,
)
