/*
 * Decodes a JSON reply with a message, nullable token and new_pin, and an order kept as untyped
 * JSON that defaults to null when absent.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ConfirmPaymentResponse(
    val message: String,
    val token: Int?,
    @SerialName("new_pin") val newPin: String?,
    val order: JsonElement? = null,
)
