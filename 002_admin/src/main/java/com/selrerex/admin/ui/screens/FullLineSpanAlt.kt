package com.selrerex.admin.ui.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Makes a grid item take the whole row.
internal object FullLineSpanAlt : (LazyGridItemSpanScope) -> GridItemSpan {
    /**
     * Same span as FullLineSpan, e.g. 4 columns gives GridItemSpan(4).
     */
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)
}
