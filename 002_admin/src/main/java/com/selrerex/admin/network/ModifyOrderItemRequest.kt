/*
 * Serializable order-change line pairing a menu item id, keyed menu_item_id, with a quantity.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ModifyOrderItemRequest(
    @SerialName("menu_item_id")
    val menuItemId: String,
    val quantity: Int,
)
