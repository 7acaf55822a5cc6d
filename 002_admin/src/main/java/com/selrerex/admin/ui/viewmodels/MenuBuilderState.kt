/*
 * Immutable menu-builder state: catalog, selected category index, chosen items and price edits
 * both keyed by string, search text, save flags, and restaurant country and currency code.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.data.local.CatalogCategory
import com.selrerex.admin.data.local.CatalogItem

/**
 * Unlike the other flags, isLoading defaults to true, and index 0 names no category while catalog
 * is still empty.
 */
data class MenuBuilderState(
    val isLoading: Boolean = true,
    val catalog: List<CatalogCategory> = emptyList(),
    val selectedCategoryIndex: Int = 0,
    val selectedItems: Map<String, CatalogItem> = emptyMap(),
    val searchQuery: String = "",
    val isSaving: Boolean = false,
    val saveSuccess: Boolean = false,
    val error: String? = null,
    val restaurantCountry: String? = null,
    val restaurantCurrencyCode: String? = null,
    val itemPriceEdits: Map<String, String> = emptyMap(),
)
