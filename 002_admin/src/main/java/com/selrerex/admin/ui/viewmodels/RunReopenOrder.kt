/*
 * Reopens an order optimistically: the repository first gets a pending copy, and then the server
 * call and the refresh run. Any exception from either call pushes the original order back into the
 * repository and shows an error.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun ChefViewModel.runReopenOrder(order: Order) {
    // Show the order as pending locally before the server confirms
    val localUpdatedOrder = order.copy(
        isCompleted = false,
        currentStatus = OrderStatus(-1, "Pending", order.orderType)
    )
    orderRepository.handleRealTimeOrderUpdate(localUpdatedOrder)
    
    try {
        apiClient.reopenOrder(order.id)
        delay(500)
        refreshOrders()
    } catch (e: Exception) {
        orderRepository.handleRealTimeOrderUpdate(order)
        _uiState.update { it.copy(errorMessage = "Unable to reopen order right now.") }
    }
}
