/*
 * Models one payment alert read through kotlinx.serialization, keeping amount and timestamp as
 * strings.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent utr key decodes to null; created_at is required.
 */
@Serializable
data class PaymentAlert(
    val id: Long,
    val body: String,
    val amount: String,
    val utr: String? = null,
    @SerialName("created_at") val createdAt: String,
)
