/*
 * Wraps AddTableGridCard for use as one lazy grid item, passing a fixed square modifier, an
 * enabled flag and a click handler that writes to a MutableState owned by the caller.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Square grid card that opens the "add table" dialog; disabled while offline.
 */
internal class TablesAddCardItem(
    private val isOffline: Boolean,
    private val showAddTableDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope) {
        val cardModifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
        // The click lambda is remembered so the same instance survives recomposition; it only sets
        // the shared flag to true, and whoever holds showAddTableDialog reacts to it.
        AddTableGridCard(
            cardModifier,
            !isOffline,
            remember {
                { showAddTableDialog.value = true }
            },
        )
    }
}
