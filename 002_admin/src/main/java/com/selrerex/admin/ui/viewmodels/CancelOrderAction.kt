/*
 * Cancels a whole order optimistically: every item and the order are marked Cancelled and
 * completed in the repository first, then the server call runs; on failure the original order is
 * put back and an error message is shown.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun ChefViewModel.cancelOrderAction(order: Order) {
    val cancelledStatus = OrderStatus(-1, "Cancelled", order.orderType)
    val updatedItems = order.items.map { it.copy(status = cancelledStatus) }
    orderRepository.handleRealTimeOrderUpdate(
        order.copy(
            isCompleted = true,
            currentStatus = cancelledStatus,
            items = updatedItems
        )
    )

    try {
        apiClient.cancelOrder(order.id)
        // Give the backend a short window to persist before we re-query from
        // the server.
        delay(500)
        refreshOrders()
    } catch (_: Exception) {
        // Restores the unmodified order passed in, undoing the optimistic cancel.
        orderRepository.handleRealTimeOrderUpdate(order)
        _uiState.update {
            it.copy(
                errorMessage = "Unable to cancel order right now."
            )
        }
    }
}
