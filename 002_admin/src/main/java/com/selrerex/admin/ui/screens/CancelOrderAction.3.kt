package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefViewModel

// Handles the 'Cancel Order' action
internal class CancelOrderAction(
    // Chef view model and order
    private val viewModel: ChefViewModel,
    private val order: Order
) : (() -> Unit) {
    // When invoked, calls `cancelOrder` in the `viewModel` 
    // with the `order`
    override
    /**
     * Cancels the whole captured order; single items go through CancelOrderItemAction.
     */
    fun invoke() {
        viewModel.cancelOrder(order)
    }
}
