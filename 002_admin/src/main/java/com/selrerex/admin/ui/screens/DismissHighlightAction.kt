package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.ChefViewModel

internal class DismissHighlightAction(
    private val viewModel: ChefViewModel,
    private val order: com.selrerex.admin.network.Order,
) : () -> Unit {
    /**
     * Only the order id is passed, not the order itself.
     */
    override fun invoke() {
        viewModel.dismissHighlight(order.id)
    }
}
