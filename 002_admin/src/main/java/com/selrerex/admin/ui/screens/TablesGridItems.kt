/*
 * Fills a lazy grid with one tile per table from the current UI state. Each table is paired with
 * its active order, looked up by table name, and with the payment alerts whose amount matches that
 * order's total. Tile callbacks are remembered, so recomposition keeps the same instances unless
 * their inputs change. When the screen is not read-only, an add-table cell is appended after all
 * the tables.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.ui.viewmodels.TableUiState
import com.selrerex.admin.ui.viewmodels.TablesViewModel
import kotlin.math.abs

private class TablesGridItems(
    private val isReadOnly: Boolean,
    private val uiState: State<TableUiState>,
    private val viewModel: TablesViewModel,
    private val selectedTableForOrdering: MutableState<TableEntity?>,
    private val isOffline: Boolean,
    private val showAddTableDialog: MutableState<Boolean>
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGrid: LazyGridScope) {
        lazyGrid.items(uiState.value.tables) { table ->
            val activeOrder = uiState.value.activeOrders[table.name]
            
            // Payment alerts whose amount matches the table's open order total
            val matchingAlerts = if (activeOrder != null) {
                uiState.value.activePaymentAlerts.filter { alert ->
                    val alertAmt = alert.amount.toDoubleOrNull() ?: 0.0
                    // The one-cent tolerance absorbs floating-point error, so an alert of "12.50"
                    // matches a total of 12.4999. An unparsable amount becomes 0.0 and matches
                    // only totals under one cent.
                    abs(alertAmt - activeOrder.order.totalAmount) < 0.01
                }
            } else {
                emptyList()
            }
            
            DesktopTableTile(
                table = table,
                activeOrder = activeOrder,
                alerts = matchingAlerts,
                onOpenOrder = remember(viewModel, activeOrder) { OpenOrderAction(viewModel, activeOrder) },
                onSelectForOrdering = remember(table) { { selectedTableForOrdering.value = table } }
            )
        }

        // In read-only mode the add cell is left out entirely rather than shown disabled.
        if (!isReadOnly) {
            lazyGrid.item {
                AddTableItemContent(
                    isOffline = isOffline,
                    showAddTableDialog = showAddTableDialog
                )
            }
        }
    }
}
