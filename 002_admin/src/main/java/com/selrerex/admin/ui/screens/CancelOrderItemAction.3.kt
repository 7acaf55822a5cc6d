package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.ChefViewModel

internal class CancelOrderItemAction(
    private val viewModel: ChefViewModel,
    private val order: com.selrerex.admin.network.Order,
) : (com.selrerex.admin.network.OrderItem) -> Unit {
    /**
     * Passes both the owning order and the full item, not just the item id.
     */
    override fun invoke(item: com.selrerex.admin.network.OrderItem) {
        viewModel.cancelOrderItem(order, item)
    }
}
