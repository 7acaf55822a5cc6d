package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.ChefViewModel

internal class MarkReadyAction(
    private val viewModel: ChefViewModel,
    private val order: com.selrerex.admin.network.Order,
) : () -> Unit {
    /**
     * Acts on the whole order given at construction, not on single items.
     */
    override fun invoke() {
        viewModel.markOrderAsReady(order)
    }
}
