package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefViewModel

/**
 * Fixes the order so the receipt call fits a no-argument callback.
 */
internal class PrintReceiptAction(
    private val viewModel: ChefViewModel,
    private val order: Order,
) : () -> Unit {
    override fun invoke() = viewModel.printOrderReceipt(order)
}
