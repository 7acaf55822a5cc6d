package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefViewModel

// Handles the 'Dismiss Highlight' action
internal class DismissHighlightAction(
    // Chef view model and order
    private val viewModel: ChefViewModel,
    private val order: Order
) : (() -> Unit) {
    // On invoke, calls `dismissHighlight` in the 
    // `viewModel` with `order` ID
    override
    /**
     * Passes only the id, not the whole order captured at construction.
     */
    fun invoke() {
        viewModel.dismissHighlight(order.id)
    }
}
