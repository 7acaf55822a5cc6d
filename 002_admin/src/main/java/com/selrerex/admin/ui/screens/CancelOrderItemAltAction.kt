package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderItem
import com.selrerex.admin.ui.viewmodels.ChefViewModel

// It handles the 'Cancel Order Item' action
private class CancelOrderItemAltAction(
    // Chef view model and the order
    private val viewModel: ChefViewModel,
    private val order: Order
) : ((OrderItem) -> Unit) {
    // When invoked, calls `cancelOrderItem` in `viewModel` 
    // with the `order` and `item`
    override
    /**
     * The whole item goes to the view model, paired with the order captured at construction.
     */
    fun invoke(item: OrderItem) {
        viewModel.cancelOrderItem(order, item)
    }
}
