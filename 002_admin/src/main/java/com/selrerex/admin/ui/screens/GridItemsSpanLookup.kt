/*
 * Turns the lazy grid's index-based span request into a call on the item itself. The menu item at
 * that index is passed to the given span function together with the grid's span scope.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.selrerex.admin.data.local.db.entities.MenuItemEntity

class GridItemsSpanLookup(
    private val span: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    private val items: List<MenuItemEntity>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan {
        // The scope is passed through unchanged, so the span function can still read grid details
        // such as the maximum line span.
        return span(scope, items[index])
    }
}
