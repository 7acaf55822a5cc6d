/*
 * Confirms payment for an order: the repository is set at once to paid, not completed, the
 * confirmation goes over the WebSocket client, and after half a second orders refresh without a
 * loading indicator; a failure only sets an error message.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun ChefViewModel.confirmPaymentAction(order: Order) {
    val paidStatus = OrderStatus(-1, "Paid", order.orderType)

    // Optimistic update — flips UI immediately.
    orderRepository.handleRealTimeOrderUpdate(
        order.copy(
            isPaid = true,
            isCompleted = false,
            currentStatus = paidStatus
        )
    )

    try {
        webSocketClient.confirmPayment(order.id)
        // Re-sync orders after a short delay to let the backend persist.
        delay(500)
        refreshOrders(showLoading = false)
    } catch (e: Exception) {
        _uiState.update {
            it.copy(errorMessage = getUserFriendlyErrorMessage(e))
        }
    }
}
