package com.selrerex.admin.ui.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemSpanAt(
    val span: Function2<LazyGridItemSpanScope, Any?, GridItemSpan>,
    val items: List<Any?>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    /**
     * Adapts an item-based span function to the grid's index-based form; an out-of-range index
     * throws.
     */
    override operator fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan = span(scope, items[index])
}
