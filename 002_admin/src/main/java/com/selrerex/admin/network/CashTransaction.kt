/*
 * Models one cash transaction for kotlinx.serialization, with snake_case JSON keys for its type
 * and creation time.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding may omit id, session and createdAt, which then stay null, but must include the three
 * fields without defaults.
 */
@Serializable
data class CashTransaction(
    val id: Long? = null,
    val session: Long? = null,
    @SerialName("transaction_type") val transactionType: String,
    val amount: String,
    val description: String,
    @SerialName("created_at") val createdAt: String? = null,
)
