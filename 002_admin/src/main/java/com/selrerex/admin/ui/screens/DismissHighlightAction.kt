package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.ChefViewModel

// Handles the 'Dismiss Highlight' action
internal class DismissHighlightAction(
    // Chef view model and order
    private val viewModel: ChefViewModel,
    private val order: com.selrerex.admin.network.Order,
) : () -> Unit {
    // On invoke, calls `dismissHighlight` in the
    // `viewModel` with `order` ID
    /**
     * Only the order id is passed, not the order itself.
     * Passes only the id, not the whole order captured at construction.
     */
    override fun invoke() {
        viewModel.dismissHighlight(order.id)
    }
}
