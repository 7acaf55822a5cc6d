/*
 * Supplies the content block for a lazy grid: one item per table from the current UI state, each
 * drawn by TablesItemsContent, then a trailing add card unless read-only. The MutableState holders
 * are passed through so item content and the add card can write them.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.ui.viewmodels.TableUiState
import com.selrerex.admin.ui.viewmodels.TablesViewModel

/**
 * Builds the LazyGrid DSL contents for the tables screen.
 */
internal class TablesGridContent(
    private val isReadOnly: Boolean,
    private val uiState: State<TableUiState>,
    private val viewModel: TablesViewModel,
    private val tableDetailsToShow: MutableState<TableEntity?>,
    private val isOffline: Boolean,
    private val showAddTableDialog: MutableState<Boolean>,
) : (LazyGridScope) -> Unit {
    override fun invoke(gridScope: LazyGridScope) {
        // Taking one snapshot means the items list and TablesItemsContent receive the same tables
        // list.
        val state: TableUiState = uiState.value
        gridScope
            .items(
                items = state.tables,
                itemContent = TablesItemsContent(
                    state.tables, viewModel,
                    uiState, tableDetailsToShow,
                ),
            )

        // The "add table" card is only offered when editing is allowed
        if (!isReadOnly) {
            // Added after the table items, so the add card always comes last; an empty table list
            // leaves only this card.
            gridScope.item(
                content = { TablesAddCardItem(isOffline, showAddTableDialog)(this) },
            )
        }
    }
}
