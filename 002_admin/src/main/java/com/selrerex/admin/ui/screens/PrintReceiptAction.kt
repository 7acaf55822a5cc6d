package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefViewModel

/**
 * Each call prints the receipt for the Order captured at construction.
 */
internal class PrintReceiptAction(
    private val viewModel: ChefViewModel,
    private val order: Order
) : () -> Unit {
    override fun invoke(): Unit = viewModel.printOrderReceipt(order)
}
