package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefViewModel

// Handles the 'Print Receipt' action
/**
 * Each call prints the receipt for the Order captured at construction.
 * Fixes the order so the receipt call fits a no-argument callback.
 */
internal class PrintReceiptAction(
    // Chef view model, order
    private val viewModel: ChefViewModel,
    private val order: Order
) : () -> Unit {
    // When invoked, calls `printOrderReceipt` in the view model with `order`
    /**
     * Prints the order captured when this action was built, not one looked up at tap time.
     */
    override fun invoke(): Unit = viewModel.printOrderReceipt(order)
}
