package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderItem
import com.selrerex.admin.ui.viewmodels.ChefViewModel

internal class CancelOrderItemAction(
    private val viewModel: ChefViewModel,
    private val order: Order
) : Function1<OrderItem, Unit> {
    /**
     * Passes the captured order along with the item, so only that item of this order is cancelled.
     */
    override fun invoke(item: OrderItem) {
        viewModel.cancelOrderItem(order, item)
    }
}
