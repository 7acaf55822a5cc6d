/*
 * Serializable request body for closing a cash register, carrying the counted closing amount and
 * optional notes.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The amount travels as a JSON string, and a null notes default is omitted unless the Json
 * instance encodes defaults.
 */
@Serializable
data class CloseCashRegisterRequest(
    @SerialName("actual_closing_amount")
    val actualClosingAmount: String,
    val notes: String? = null
)
