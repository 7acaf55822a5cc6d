package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefViewModel

// It handles the 'Cancel Order' action
private class CancelOrderAltAction(
    // Chef view model and the order
    private val viewModel: ChefViewModel,
    private val order: Order
) : (() -> Unit) {
    // When invoked, calls `cancelOrder` in the `viewModel`
    // with the `order`
    override
    /**
     * Cancels the order captured at construction as a whole, not one of its items.
     */
    fun invoke() {
        viewModel.cancelOrder(order)
    }
}
