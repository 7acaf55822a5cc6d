/*
 * Serializable OTP reply that carries a message and an optional channel.
 */
package com.selrerex.admin.network

import kotlinx.serialization.Serializable

/**
 * When the JSON has no channel field, channel is null.
 */
@Serializable
data class OtpResponse(
    val message: String,
    val channel: String? = null
)
