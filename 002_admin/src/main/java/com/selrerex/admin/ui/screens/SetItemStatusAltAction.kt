package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderItem
import com.selrerex.admin.ui.viewmodels.ChefViewModel

// It handles the 'Set Item Status' action
private class SetItemStatusAltAction(
    // Chef view model and order
    private val viewModel: ChefViewModel,
    private val order: Order
) : ((OrderItem, String) -> Unit) {
    // When invoked, function calls `setItemStatus` in the `viewModel`
    // with `order`, `item` id and `status`
    override
    /**
     * The item is reduced to its id; the status text is passed on without any check here.
     */
    fun invoke(item: OrderItem, status: String) {
        viewModel.setItemStatus(order, item.id, status)
    }
}
