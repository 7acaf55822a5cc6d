package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderItem(
    val id: Int,
    // Di backend ini field-nya bernama `menu_item` (bukan menu_item_id). Boleh NULL.
    @SerialName("menu_item") val menuItemId: String?,
    @SerialName("name_at_order") val nameAtOrder: String,
    val quantity: Int,
    val status: OrderStatus?,
    // Default false kalau field tidak dikirim.
    @SerialName("is_prepared") val isPrepared: Boolean = false,
    // price_at_order disimpan mentah sebagai string.
    @SerialName("price_at_order") val priceAtOrder: String?,
)
