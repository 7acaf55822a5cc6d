/*
 * Describes one inventory record as it is exchanged in JSON, with snake_case keys mapped onto
 * camelCase properties.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if name, stockQuantity, minStockLevel or costPrice is missing; every other key
 * may be absent and takes its default. Unless the Json instance enables encodeDefaults, properties
 * still at their defaults, such as unit "pcs", are omitted when encoding.
 */
@Serializable
data class InventoryItem(
    val id: String? = null,
    @SerialName("restaurant_id") val restaurantId: String? = null,
    val name: String,
    val sku: String? = null,
    @SerialName("stock_quantity") val stockQuantity: Double,
    @SerialName("min_stock_level") val minStockLevel: Double,
    @SerialName("cost_price") val costPrice: Double,
    @SerialName("selling_price") val sellingPrice: Double? = null,
    val unit: String = "pcs",
    @SerialName("is_sellable") val isSellable: Boolean = false,
    @SerialName("menu_item_id") val menuItemId: String? = null,
    val category: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null
)
