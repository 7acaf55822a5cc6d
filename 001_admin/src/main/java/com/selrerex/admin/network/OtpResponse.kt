/*
 * Serializable response that carries a single message string.
 */
package com.selrerex.admin.network

import kotlinx.serialization.Serializable

@Serializable
data class OtpResponse(
    val message: String
)
