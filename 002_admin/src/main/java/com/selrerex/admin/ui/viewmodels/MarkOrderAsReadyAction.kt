/*
 * Marks an order ready: it is shown as completed in the repository straight away, then the change
 * is sent through the WebSocket client with the restaurant id.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderStatus

internal suspend fun ChefViewModel.markOrderAsReadyAction(order: Order) {
    val completedStatus = OrderStatus(-1, "Completed", order.orderType)
    val readyStatus = OrderStatus(-1, "Ready", order.orderType)
    val updatedItems = order.items.map {
        // Items already Cancelled, matched case-insensitively, keep their status; all others
        // become Ready and prepared.
        if (it.status?.name.equals("Cancelled", ignoreCase = true)) it
        else it.copy(status = readyStatus, isPrepared = true)
    }
    orderRepository.handleRealTimeOrderUpdate(
        order.copy(
            isCompleted = true,
            currentStatus = completedStatus,
            items = updatedItems
        )
    )

    // Send through WebSocket to broadcast to other clients
    webSocketClient.markOrderAsReady(order.id, restaurantId)
}
