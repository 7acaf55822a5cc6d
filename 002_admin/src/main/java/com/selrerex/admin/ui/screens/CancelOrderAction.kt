package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefViewModel

/**
 * Binds one order; every call cancels that same captured Order.
 */
internal class CancelOrderAction(
    private val viewModel: ChefViewModel,
    private val order: Order
) : () -> Unit {
    override fun invoke(): Unit = viewModel.cancelOrder(order)
}
