package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefViewModel

// Handles the 'Mark Ready' action
internal class MarkOrderReadyAction(
    // Chef view model, order
    private val viewModel: ChefViewModel,
    private val order: Order
) : (() -> Unit) {
    // On invoke, calls `markOrderAsReady` in the 
    // `viewModel` with `order` passed
    override
    /**
     * Marks the order fixed at construction as ready; the whole order object is passed.
     */
    fun invoke() {
        viewModel.markOrderAsReady(order)
    }
}
