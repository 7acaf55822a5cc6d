/*
 * Asks the API to resolve a payment alert and reloads the tables only when the response status is
 * "success"; errors are printed instead of thrown.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.ResolvePaymentAlertRequest

internal suspend fun TablesViewModel.resolvePaymentAlertAndRefresh(alertId: Long, orderId: String) {
    try {
        val response = apiClient.resolvePaymentAlert(ResolvePaymentAlertRequest(alertId, orderId))
        if (response.status == "success") {
            println("TOAST: Payment resolved successfully")
            refreshTables()
        }
    } catch (e: Exception) { println("TOAST: Error resolving payment alert: ${e.message}") }
}
