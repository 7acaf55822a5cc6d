/*
 * Groups catalog items under a category name, serializable with kotlinx.serialization.
 */
package com.selrerex.admin.data.local

import kotlinx.serialization.Serializable

@Serializable
data class CatalogCategory(val category_name: String, val items: List<CatalogItem>)
