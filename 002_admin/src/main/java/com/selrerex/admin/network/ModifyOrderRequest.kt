/*
 * Serializable order-change body carrying ModifyOrderItemRequest lines under the key items.
 */
package com.selrerex.admin.network

import kotlinx.serialization.Serializable

@Serializable
data class ModifyOrderRequest(
    val items: List<ModifyOrderItemRequest>,
)
