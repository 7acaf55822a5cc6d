package com.selrerex.admin.ui.viewmodels

/**
 * Refreshes orders with offline sync after a socket failure, and logs any exception instead of
 * rethrowing it.
 */
suspend fun ChefViewModel.runRefreshOnSocketFailure() {
    try {
        orderRepository.refreshOrders(syncOffline = true)
    } catch (e: Exception) {
        println("ChefViewModel: WS refresh failed: ${e.message}")
    }
}
