package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefViewModel

// It handles the 'Print Receipt' action
private class PrintReceiptAlt2Action(
    // Chef view model and the order
    private val viewModel: ChefViewModel,
    private val order: Order
) : (() -> Unit) {
    // When invoked, calls `printOrderReceipt` in the `viewModel`
    // with the `order`
    override
    /**
     * Same effect as PrintReceiptAction: prints the order captured when this action was built.
     */
    fun invoke() {
        viewModel.printOrderReceipt(order)
    }
}
