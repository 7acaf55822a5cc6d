/*
 * Serializable category with a list of items, whose name maps to the category_name key.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParsedCategory(
    @SerialName("category_name") val categoryName: String,
    val items: List<ParsedMenuItem>
)
