/*
 * Encodes one item entry as JSON with the keys menu_item_id and quantity.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CounterOrderItemRequest(
    @SerialName("menu_item_id") val menuItemId: String,
    val quantity: Int,
)
