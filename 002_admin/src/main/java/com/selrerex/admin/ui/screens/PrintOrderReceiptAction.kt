/*
 * Binds one order to the view model so a no-argument callback can ask it to print that order's
 * receipt.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefViewModel

internal class PrintOrderReceiptAction(
    private val viewModel: ChefViewModel,
    private val order: Order
) : Function0<Unit> {
    override fun invoke() {
        viewModel.printOrderReceipt(order)
    }
}
