package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefViewModel

// Handles the 'Confirm Payment' action
internal class ConfirmPaymentAction(
    // Chef view model and order
    private val viewModel: ChefViewModel,
    private val order: Order
) : (() -> Unit) {
    // When invoked, calls `confirmPayment` in the `viewModel`
    // with the `order`
    override
    /**
     * Passes the order captured at construction, not one looked up at tap time.
     */
    fun invoke() {
        viewModel.confirmPayment(order)
    }
}
