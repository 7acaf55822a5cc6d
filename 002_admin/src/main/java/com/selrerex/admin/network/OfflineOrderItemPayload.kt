/*
 * Serializable order line pairing a nullable menu item id with its quantity.
 */
package com.selrerex.admin.network

import kotlinx.serialization.Serializable

@Serializable
data class OfflineOrderItemPayload(
    val menu_item_id: String?,
    val quantity: Int
)
