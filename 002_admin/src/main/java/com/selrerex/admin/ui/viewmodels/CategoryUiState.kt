/*
 * Immutable category screen state whose counts are recomputed from categoriesWithItems on every
 * read; isLoading starts true until replaced.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.data.local.db.dao.CategoryWithMenuItems

data class CategoryUiState(
    val isLoading: Boolean = true,
    val categoriesWithItems: List<CategoryWithMenuItems> = emptyList(),
    val error: String? = null,
    val isOffline: Boolean = false,
    val country: String? = null,
    val currencyCode: String? = null
) {
    val totalCategories: Int get() = categoriesWithItems.size
    /**
     * Sums items across categories, e.g. categories holding 3 and 4 items give 7.
     */
    val totalMenuItems: Int get() = categoriesWithItems.sumOf { it.menuItems.size }

    // Limits: 30 categories, 250 total menu items
    fun isCategoryLimitReached(): Boolean = totalCategories >= 30
    /**
     * Uses >= so exactly 250 items already counts as reached.
     */
    fun isMenuItemLimitReached(): Boolean = totalMenuItems >= 250
}
