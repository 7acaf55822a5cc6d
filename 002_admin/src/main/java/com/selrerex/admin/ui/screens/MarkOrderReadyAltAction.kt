package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefViewModel

// It handles the 'Mark Ready' action
private class MarkOrderReadyAltAction(
    // Chef view model and the order
    private val viewModel: ChefViewModel,
    private val order: Order
) : (() -> Unit) {
    // When invoked, calls `markOrderAsReady` in the `viewModel` with 
    // the `order`
    override
    /**
     * Marks the order fixed at construction as ready, whatever the list shows when tapped.
     */
    fun invoke() {
        viewModel.markOrderAsReady(order)
    }
}
