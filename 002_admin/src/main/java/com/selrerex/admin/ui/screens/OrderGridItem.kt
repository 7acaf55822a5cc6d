/*
 * Renders one order cell of a lazy grid: it casts the item at the index to Order, reads role and
 * highlight state from the chef UI state, builds remembered callbacks from the view model and
 * order, and hands all of it to OrderCard.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefUiState
import com.selrerex.admin.ui.viewmodels.ChefViewModel

class OrderGridItem(
    private val items: List<Any?>,
    private val uiState: ChefUiState,
    private val currencySymbol: String,
    private val viewModel: ChefViewModel,
    private val onLinkPhone: (Order) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // Non-Order elements, including null, make this cast throw.
        val order = items[index] as Order
        val userRole = uiState.userRole
        // Highlight matches by order id, not by Order instance.
        val isHighlighted = uiState.highlightedOrderIds.contains(order.id)
        
        // Each callback is keyed on viewModel and order, so recomposition reuses it until either
        // changes; these remember calls must keep their fixed, unconditional order for positional
        // memoization.
        val onPayingStatus = remember(viewModel, order) { OrderCardAction1(viewModel, order) }
        val onPoyntPayment = remember(viewModel, order) { OrderCardAction2(viewModel, order) }
        val onCashPayment = remember(viewModel, order) { OrderCardAction3(viewModel, order) }
        val onNfcPayment = remember(viewModel, order) { OrderCardAction4(viewModel, order) }
        val onMarkPaid = remember(viewModel, order) { OrderCardAction5(viewModel, order) }
        val onPickedUp = remember(viewModel, order) { OrderCardAction6(viewModel, order) }
        val onClear = remember(viewModel, order) { OrderCardAction7(viewModel, order) }
        // Keyed on onLinkPhone because this action is built from it, not from the view model.
        val onLinkPhoneAction = remember(onLinkPhone, order) { OrderCardAction8(onLinkPhone, order) }

        // The dismiss-highlight callback is remembered inline with the same viewModel and order
        // keys.
        OrderCard(
            order = order,
            userRole = userRole,
            isHighlighted = isHighlighted,
            currencySymbol = currencySymbol,
            onPayingStatus = onPayingStatus,
            onPoyntPayment = onPoyntPayment,
            onCashPayment = onCashPayment,
            onNfcPayment = onNfcPayment,
            onMarkPaid = onMarkPaid,
            onPickedUp = onPickedUp,
            onClear = onClear,
            onLinkPhone = onLinkPhoneAction,
            onDismissHighlight = remember(viewModel, order) { DismissHighlightAction(viewModel, order) }
        )
    }
}
