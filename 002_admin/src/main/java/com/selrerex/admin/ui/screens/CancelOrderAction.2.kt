package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.ChefViewModel

internal class CancelOrderAction(
    private val viewModel: ChefViewModel,
    private val order: com.selrerex.admin.network.Order,
) : () -> Unit {
    /**
     * Cancels the whole order. CancelOrderItemAction handles single items.
     */
    override fun invoke() {
        viewModel.cancelOrder(order)
    }
}
