/*
 * Serializable login request body carrying a social sign-in token and an optional phone number.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Kotlin name socialToken is serialized under the JSON key token, not under its property name.
 */
@Serializable
data class CognitoLoginRequest(
    @SerialName("token") val socialToken: String,
    @SerialName("phone_number")
    val phoneNumber: String? = null
)
