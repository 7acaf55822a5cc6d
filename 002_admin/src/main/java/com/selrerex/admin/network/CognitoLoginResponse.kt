package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A social login either asks for phone verification first or, once verified, carries the tokens.
 */
@Serializable
data class CognitoLoginResponse(
    @SerialName("needs_phone_verification") val needsPhoneVerification: Boolean = false,
    val verified: Boolean = false,
    @SerialName("access") val accessToken: String? = null,
    @SerialName("refresh") val refreshToken: String? = null,
    @SerialName("phone_number") val phoneNumber: String? = null,
)
