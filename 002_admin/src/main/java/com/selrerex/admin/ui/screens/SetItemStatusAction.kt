package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.ChefViewModel

internal class SetItemStatusAction(
    private val viewModel: ChefViewModel,
    private val order: com.selrerex.admin.network.Order,
) : (com.selrerex.admin.network.OrderItem, String) -> Unit {
    /**
     * The order is fixed at construction. Callers supply only the item and a status string.
     */
    override fun invoke(item: com.selrerex.admin.network.OrderItem, status: String) {
        viewModel.setItemStatus(order, item.id, status)
    }
}
