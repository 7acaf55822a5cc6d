/*
 * Serializable category model mapping the JSON keys is_active and menu_items to properties; a
 * missing menu_items decodes to an empty list.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val id: String,
    val name: String,
    @SerialName("is_active") val isActive: Boolean,
    @SerialName("menu_items") val menuItems: List<MenuItem> = emptyList()
)
