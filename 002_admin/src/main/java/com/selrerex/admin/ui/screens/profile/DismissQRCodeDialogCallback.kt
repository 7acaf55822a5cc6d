/*
 * Wraps the dashboard view model's QR-code dialog dismissal in a no-argument function object that
 * UI code can receive as a callback.
 */
package com.selrerex.admin.ui.screens.profile

import com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel

/**
 * Callback pour onQRCodeDialogDismissed
 */
class DismissQRCodeDialogCallback(
    private val dashboardViewModel: RestaurantDashboardViewModel
) : () -> Unit {
    override fun invoke() {
        dashboardViewModel.onQRCodeDialogDismissed()
    }
}
