package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A new access token; the server may rotate the refresh token too.
 */
@Serializable
data class TokenRefreshResponse(
    val access: String? = null,
    val refresh: String? = null,
)
