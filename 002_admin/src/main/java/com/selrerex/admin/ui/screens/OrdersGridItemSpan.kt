package com.selrerex.admin.ui.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.selrerex.admin.network.Order

// Maps a grid index to the span of the order at that position.
internal class OrdersGridItemSpan(
    private val span: (LazyGridItemSpanScope, Order) -> GridItemSpan,
    private val items: List<Order>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * Span comes from the order itself, not its position, so a card keeps its width when the list
     * reorders.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}
