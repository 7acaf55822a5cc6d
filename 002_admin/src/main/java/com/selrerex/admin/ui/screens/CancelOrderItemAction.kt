package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderItem
import com.selrerex.admin.ui.viewmodels.ChefViewModel

// Handles the 'Cancel Order Item' action
/**
 * The order is fixed when built; only the item varies between calls.
 */
internal class CancelOrderItemAction(
    // Chef view model and order
    private val viewModel: ChefViewModel,
    private val order: Order
) : (OrderItem) -> Unit {
    // When invoked, calls `cancelOrderItem` in the `viewModel`
    // with the `order` and `item`
    /**
     * Passes the captured order along with the item, so only that item of this order is cancelled.
     * Passes both the owning order and the full item, not just the item id.
     * Unlike SetItemStatusAction, the whole item is passed, not just its id, alongside the
     * captured order.
     */
    override fun invoke(item: OrderItem): Unit = viewModel.cancelOrderItem(order, item)
}
