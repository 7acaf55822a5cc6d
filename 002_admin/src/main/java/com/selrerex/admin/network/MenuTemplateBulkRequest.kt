/*
 * Serializable body that sends a list of menu items to create under one category, keyed
 * category_name.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MenuTemplateBulkRequest(
    @SerialName("category_name")
    val category: String,
    val items: List<CreateMenuItemRequest>,
)
