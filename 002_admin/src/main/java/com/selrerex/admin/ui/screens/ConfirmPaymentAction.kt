package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.ChefViewModel

internal class ConfirmPaymentAction(
    private val viewModel: ChefViewModel,
    private val order: com.selrerex.admin.network.Order,
) : () -> Unit {
    /**
     * Uses the order given at construction, not any newer version in state.
     */
    override fun invoke() {
        viewModel.confirmPayment(order)
    }
}
