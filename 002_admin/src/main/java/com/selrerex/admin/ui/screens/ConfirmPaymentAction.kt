package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.ChefViewModel

// Handles the 'Confirm Payment' action
internal class ConfirmPaymentAction(
    // Chef view model and order
    private val viewModel: ChefViewModel,
    private val order: com.selrerex.admin.network.Order,
) : () -> Unit {
    // When invoked, calls `confirmPayment` in the `viewModel`
    // with the `order`
    /**
     * Uses the order given at construction, not any newer version in state.
     * Passes the order captured at construction, not one looked up at tap time.
     */
    override fun invoke() {
        viewModel.confirmPayment(order)
    }
}
