/*
 * Desktop vertical scrollbars for a plain ScrollState, a lazy list and a lazy grid. Each one wraps
 * the given state in a scrollbar adapter and passes it, with the caller's modifier, to
 * VerticalScrollbar, so the bar follows and moves the same state as the container.
 */
package com.selrerex.admin.ui.utils

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Desktop (JVM) vertical scrollbar for the scrollable container.
 */
@Composable
fun AppVerticalScrollbar(
    modifier: Modifier,
    scrollState: ScrollState
) {
    // The adapter is remembered per state, so recomposition reuses it rather than building a new
    // one.
    VerticalScrollbar(
        adapter = rememberScrollbarAdapter(scrollState),
        modifier = modifier,
    )
}

@Composable
fun AppLazyVerticalScrollbar(
    modifier: Modifier,
    listState: LazyListState
) {
    VerticalScrollbar(
        adapter = rememberScrollbarAdapter(listState),
        modifier = modifier,
    )
}

@Composable
fun AppLazyGridVerticalScrollbar(
    modifier: Modifier,
    gridState: LazyGridState
) {
    VerticalScrollbar(
        adapter = rememberScrollbarAdapter(gridState),
        modifier = modifier,
    )
}
