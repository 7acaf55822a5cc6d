/*
 * Serializable request body holding the opening float amount as a string, plus optional notes.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key for openingFloat is opening_float; if notes is absent when decoding, it defaults to
 * null.
 */
@Serializable
data class OpenCashRegisterRequest(
    @SerialName("opening_float") val openingFloat: String,
    val notes: String? = null
)
