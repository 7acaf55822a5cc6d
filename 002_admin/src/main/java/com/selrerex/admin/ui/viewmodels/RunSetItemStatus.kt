/*
 * Sets one item's status in the local order copy and pushes that copy to the repository before
 * calling the server. Any exception then shows a friendly error and calls refreshOrders to reload
 * the order state.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderStatus
import kotlinx.coroutines.flow.update

suspend fun ChefViewModel.runSetItemStatus(order: Order, itemId: Int, status: String) {
    try {
        val updatedItems = order.items.map { item ->
            if (item.id == itemId) {
                val tempStatus = OrderStatus(-1, status, order.orderType)
                // Only the exact string "Ready" sets isPrepared, so any other status clears it for
                // that item.
                item.copy(status = tempStatus, isPrepared = status == "Ready")
            } else {
                item
            }
        }
        
        val areAllItemsReady = updatedItems.all { it.isPrepared }
        // An order that is already completed stays completed even when an item leaves Ready, and
        // its current status is kept.
        val isNowCompleted = areAllItemsReady || order.isCompleted
        val newCurrentStatus = if (areAllItemsReady) OrderStatus(-1, "Completed", order.orderType) else order.currentStatus
        
        val updatedOrder = order.copy(
            isCompleted = isNowCompleted,
            currentStatus = newCurrentStatus,
            items = updatedItems
        )
        orderRepository.handleRealTimeOrderUpdate(updatedOrder)

        val payload = mapOf("status" to status)
        apiClient.updateItemStatus(itemId, payload)
    } catch (e: Exception) {
        _uiState.update { it.copy(errorMessage = getUserFriendlyErrorMessage(e)) }
        refreshOrders()
    }
}
