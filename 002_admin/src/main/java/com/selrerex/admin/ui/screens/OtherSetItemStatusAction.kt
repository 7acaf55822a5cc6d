/*
 * Fixes one Order, and each call sends setItemStatus that order, the item's id instead of the
 * whole item, and the status string.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderItem
import com.selrerex.admin.ui.viewmodels.ChefViewModel

private class OtherSetItemStatusAction(
    private val viewModel: ChefViewModel,
    private val order: Order
) : (OrderItem, String) -> Unit {
    override fun invoke(item: OrderItem, status: String): Unit = viewModel.setItemStatus(order, item.id, status)
}
