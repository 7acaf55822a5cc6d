/*
 * Renders one table cell of the grid by index. It looks up the table's active order by name, keeps
 * the payment alerts whose amount matches that order's total, and passes these, the currency
 * symbol and an open-table handler to the card.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.ui.viewmodels.TableUiState
import com.selrerex.admin.ui.viewmodels.TablesViewModel

class TableItemContent(
    val items: List<TableEntity>,
    val viewModel: TablesViewModel,
    val uiState: State<TableUiState>,
    val tableDetailsToShow: MutableState<TableEntity?>
) {
    @Composable
    operator fun invoke(
        itemScope: LazyGridItemScope,
        index: Int
    ) {
        // The index must lie within items, or this throws.
        val table: TableEntity = items[index]
        val state: TableUiState = uiState.value
        // Null when the table has no active order, which leaves no related payments.
        val orderWithUsers = state.activeOrders[table.name]
        // Payment alerts whose amount matches the open order's total to within a cent
        val relatedPayments = if (orderWithUsers != null) {
         state.activePaymentAlerts.filter { payment ->
          val paidAmount = payment.amount.toDoubleOrNull() ?: 0.0
          // With a total of 12.50, an amount of "12.495" (off by 0.005) matches, and "12.48" (off
          // by 0.02) does not.
          Math.abs(paidAmount - orderWithUsers.order.totalAmount) < 0.01
      }
  } else emptyList()
        val currencySymbol = state.currencySymbol
        // Rebuilt only when table or viewModel changes; tableDetailsToShow is not a key.
        val onClick = remember(table, viewModel) {
          OpenTableAction(table, viewModel, tableDetailsToShow)
        }
        TableGridCard(
          table,
          orderWithUsers,
          relatedPayments,
          currencySymbol,
          onClick,
      )
    }
}
