package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderItem
import com.selrerex.admin.ui.viewmodels.ChefViewModel

// Handles the 'Set Item Status' action
internal class SetItemStatusAction(
    // Chef view model, order
    private val viewModel: ChefViewModel,
    private val order: Order
) : ((OrderItem, String) -> Unit) {
    // On invoke, calls `setItemStatus` in the `viewModel`
    // with `order`, `item` ID, and `status`
    override
    /**
     * The item is reduced to its id while the order stays whole; the status string is passed on
     * unchecked.
     */
    fun invoke(item: OrderItem, status: String) {
        viewModel.setItemStatus(order, item.id, status)
    }
}
