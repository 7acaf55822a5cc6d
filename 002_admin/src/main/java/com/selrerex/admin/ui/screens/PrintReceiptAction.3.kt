package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefViewModel

// Handles the 'Print Receipt' action
internal class PrintReceiptAction(
    // Chef view model, order
    private val viewModel: ChefViewModel,
    private val order: Order
) : (() -> Unit) {
    // When invoked, calls `printOrderReceipt` in the view model with `order`
    override
    /**
     * Prints the order captured when this action was built, not one looked up at tap time.
     */
    fun invoke() {
        viewModel.printOrderReceipt(order)
    }
}
