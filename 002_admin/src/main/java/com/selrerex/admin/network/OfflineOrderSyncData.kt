/*
 * Serializable payload that carries an order created offline, with its items, an optional table
 * and the order type, for syncing.
 */
package com.selrerex.admin.network

import kotlinx.serialization.Serializable

@Serializable
data class OfflineOrderSyncData(
    val offline_id: Int,
    val items: List<CounterOrderItemRequest>,
    val table_identifier: String?,
    val order_type: String
)
