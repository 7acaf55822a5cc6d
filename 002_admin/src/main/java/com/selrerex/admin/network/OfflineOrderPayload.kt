/*
 * Holds one order, its line items, amount and creation time as strings, as a kotlinx-serializable
 * value.
 */
package com.selrerex.admin.network

import kotlinx.serialization.Serializable

/**
 * Only bill_number has a default, so input lacking that key still decodes, with it set to null.
 */
@Serializable
data class OfflineOrderPayload(
    val local_id: String,
    val token_number: Int?,
    val total_amount: String,
    val is_paid: Boolean,
    val order_type: String,
    val table_identifier: String?,
    val created_at: String,
    val items: List<OfflineOrderItemPayload>,
    val bill_number: String? = null
)
