/*
 * Serializable reply of status and detail strings; order is null when the JSON omits it.
 */
package com.selrerex.admin.network

import kotlinx.serialization.Serializable

@Serializable
data class ResolvePaymentAlertResponse(
    val status: String,
    val detail: String,
    val order: Order? = null,
)
