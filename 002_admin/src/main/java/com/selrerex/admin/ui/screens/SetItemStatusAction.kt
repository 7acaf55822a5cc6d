package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.ChefViewModel

// Handles the 'Set Item Status' action
internal class SetItemStatusAction(
    // Chef view model, order
    private val viewModel: ChefViewModel,
    private val order: com.selrerex.admin.network.Order,
) : (com.selrerex.admin.network.OrderItem, String) -> Unit {
    // On invoke, calls `setItemStatus` in the `viewModel`
    // with `order`, `item` ID, and `status`
    /**
     * The order is fixed at construction. Callers supply only the item and a status string.
     * The item is reduced to its id while the order stays whole; the status string is passed on
     * unchecked.
     */
    override fun invoke(item: com.selrerex.admin.network.OrderItem, status: String) {
        viewModel.setItemStatus(order, item.id, status)
    }
}
