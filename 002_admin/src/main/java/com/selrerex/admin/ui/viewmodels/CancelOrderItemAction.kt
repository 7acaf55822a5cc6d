package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderItem
import com.selrerex.admin.network.OrderStatus
import kotlinx.coroutines.flow.update

/**
 * Cancels one item. The order becomes completed only when every item is cancelled; an already
 * completed order stays completed.
 */
internal suspend fun ChefViewModel.cancelOrderItemAction(order: Order, itemToCancel: OrderItem) {
    try {
        val cancelledStatus = OrderStatus(-1, "Cancelled", order.orderType)

        // Optimistically update the local state
        val updatedItems = order.items.map { item ->
            if (item.id == itemToCancel.id) {
                item.copy(status = cancelledStatus)
            } else {
                item
            }
        }

        // Check if all items are now cancelled to determine order completion
        val allItemsDone = updatedItems.all {
            // Matching is by status name, ignoring case; an item with a null status does not count
            // as cancelled.
            it.status?.name.equals("Cancelled", ignoreCase = true)
        }
        // Example: items A (Cancelled) and B. Cancelling B makes allItemsDone true, so the order
        // also takes the cancelled status.
        val updatedOrder = order.copy(
            items = updatedItems,
            isCompleted = allItemsDone || order.isCompleted,
            currentStatus = if (allItemsDone) cancelledStatus else order.currentStatus
        )

        // Update repository StateFlow which triggers UI update immediately
        orderRepository.handleRealTimeOrderUpdate(updatedOrder)

        // Fire the API call
        apiClient.cancelOrderItem(itemToCancel.id)

    } catch (e: Exception) {
        // If it fails, we should fetch the true state from the server to revert
        _uiState.update { it.copy(errorMessage = getUserFriendlyErrorMessage(e)) }
        // Reloading from the server replaces the optimistic state, which undoes the local cancel
        // after a failed call.
        refreshOrders()
    }
}
