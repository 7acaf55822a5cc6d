/*
 * A function object used as LazyListScope content that emits one rounded, clickable tab per index
 * and writes the tapped index into a shared MutableIntState, which the caller reads back to track
 * selection. Highlighting compares against safeCategoryIndex, which is fixed at construction, so a
 * changed selection only shows once a new instance is built with the new index.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Category tabs: "all" at index 0, favorites at index 1, then one tab per category. */
internal class CategoryTabsContent(
    private val tabCount: Int,
    private val safeCategoryIndex: Int,
    private val allCategoriesText: String,
    private val favoritesHeartText: String,
    private val categoryState: com.selrerex.admin.ui.viewmodels.CategoryUiState,
    private val selectedCategoryIndexDelegate: MutableIntState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // tabCount may be at most categoriesWithItems.size + 2; with 3 categories, tabs 0..4 are
        // valid and index 4 reads categoriesWithItems[2], while index 5 would be out of range.
        lazyListScope.items(tabCount) { index ->
            val isSelected = safeCategoryIndex == index
            val tabName = when (index) {
                0 -> allCategoriesText
                1 -> favoritesHeartText
                else -> categoryState.categoriesWithItems[index - 2].category.name
            }
            // Unselected tabs get a transparent surface so only the selected one stands out
            // against the parent.
            val bg = if (isSelected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { selectedCategoryIndexDelegate.intValue = index },
                shape = RoundedCornerShape(8.dp),
                color = bg
            ) {
                // One line with ellipsis keeps long category names from growing a tab's height.
                Text(
                    text = tabName,
                    fontSize = 14.sp,
                    color = if (isSelected) MaterialTheme.colorScheme.onPrimaryContainer
                    else MaterialTheme.colorScheme.onSurface,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 12.dp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
