/*
 * Binds one Order so that each OrderItem given later goes whole to cancelOrderItem, paired with
 * the captured order.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderItem
import com.selrerex.admin.ui.viewmodels.ChefViewModel

internal class AltCancelOrderItemAction(
    private val viewModel: ChefViewModel,
    private val order: Order
) : (OrderItem) -> Unit {
    override fun invoke(item: OrderItem): Unit = viewModel.cancelOrderItem(order, item)
}
