package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefViewModel

// It handles the 'Print Receipt' action
private class PrintReceiptAltAction(
    // Chef view model and the order
    private val viewModel: ChefViewModel,
    private val order: Order
) : (() -> Unit) {
    // When invoked, calls `printOrderReceipt` in `viewModel` 
    // with the `order`
    override
    /**
     * Same call as PrintReceiptAction; the order is fixed when this action is constructed.
     */
    fun invoke() {
        viewModel.printOrderReceipt(order)
    }
}
