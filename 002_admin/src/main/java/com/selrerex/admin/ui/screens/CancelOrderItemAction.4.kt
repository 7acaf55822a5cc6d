package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderItem
import com.selrerex.admin.ui.viewmodels.ChefViewModel

// Handles the 'Cancel Order Item' action
internal class CancelOrderItemAction(
    // Chef view model and order
    private val viewModel: ChefViewModel,
    private val order: Order
) : ((OrderItem) -> Unit) {
    // When invoked, calls `cancelOrderItem` in the `viewModel`
    // with the `order` and `item`
    override
    /**
     * Unlike SetItemStatusAction, the whole item is passed, not just its id, alongside the
     * captured order.
     */
    fun invoke(item: OrderItem) {
        viewModel.cancelOrderItem(order, item)
    }
}
