/*
 * Draws the grid cell at a given index as an OrderCard. Each card callback is a small action
 * object that holds the view model and that cell's order, so a tap acts on the right order.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefUiState
import com.selrerex.admin.ui.viewmodels.ChefViewModel

// Renders one order card of the desktop orders grid.
internal class OrderGridItemContent(
    private val items: List<Any?>,
    private val uiState: ChefUiState,
    private val currencySymbol: String,
    private val viewModel: ChefViewModel,
    private val onLinkPhone: (Order) -> Unit
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyGridItemScope, p2: Int) {
        // Every entry of items must be an Order; any other type makes this cast throw
        // ClassCastException, and an index outside items throws as well.
        val ordersG = items[p2] as Order
        val userRoleG = uiState.userRole
        // A card is flagged new only while its id is in highlightedOrderIds of the uiState passed
        // in.
        val isNewG = uiState.highlightedOrderIds.contains(ordersG.id)
        OrderCard(
            order = ordersG,
            role = userRoleG,
            isNew = isNewG,
            currencySymbol = currencySymbol,
            onAccept = OrderCardAction1(viewModel, ordersG),
            onCancel = OrderCardAction2(viewModel, ordersG),
            onEdit = OrderCardAction3(viewModel, ordersG),
            onAcceptEdit = OrderCardAction4(viewModel, ordersG),
            onRevertEdit = OrderCardAction5(viewModel, ordersG),
            onReady = OrderCardAction6(viewModel, ordersG),
            onMarkPaid = OrderCardAction7(viewModel, ordersG),
            onLinkPhone = LinkPhoneAction(onLinkPhone, ordersG)
        )
    }
}
