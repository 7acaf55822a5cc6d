package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefViewModel

// Handles the 'Cancel Order' action
/**
 * Binds one order; every call cancels that same captured Order.
 */
internal class CancelOrderAction(
    // Chef view model and order
    private val viewModel: ChefViewModel,
    private val order: Order
) : () -> Unit {
    // When invoked, calls `cancelOrder` in the `viewModel`
    // with the `order`
    /**
     * Cancels the whole order. CancelOrderItemAction handles single items.
     * Cancels the whole captured order; single items go through CancelOrderItemAction.
     */
    override fun invoke(): Unit = viewModel.cancelOrder(order)
}
