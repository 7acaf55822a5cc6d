/*
 * Renders one order card per lazy grid cell by looking up the order at the cell index, then
 * binding each card action to a view model call for that order's id. The role comes from the UI
 * state captured at construction.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefUiState
import com.selrerex.admin.ui.viewmodels.ChefViewModel

// Renders one order card in the desktop orders grid.
internal class OrdersGridItemContent(
    private val items: List<Order>,
    private val uiState: ChefUiState,
    private val currencySymbol: String,
    private val viewModel: ChefViewModel,
    private val onLinkPhone: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // Throws if index is outside the list, so the grid must be sized to this same list.
        val order = items[index]
        val userRole = uiState.userRole
        // Ready and delivered send fixed status strings with no note, while linking a phone passes
        // the order number rather than the id.
        OrderCard(
            order = order,
            userRole = userRole,
            currencySymbol = currencySymbol,
            onUpdateStatus = { status, note -> viewModel.updateOrderStatus(order.id, status, note) },
            onMarkReady = { viewModel.updateOrderStatus(order.id, "ready") },
            onMarkDelivered = { viewModel.updateOrderStatus(order.id, "delivered") },
            onAssignDriver = { driverId -> viewModel.assignDriver(order.id, driverId) },
            onAutoAssign = { viewModel.autoAssignDriver(order.id) },
            onLinkPhone = { onLinkPhone(order.orderNumber) }
        )
    }
}
