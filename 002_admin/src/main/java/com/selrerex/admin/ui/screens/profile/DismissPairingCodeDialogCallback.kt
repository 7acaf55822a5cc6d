/*
 * Wraps the dashboard view model's pairing-code dialog dismissal in a no-argument function object
 * that UI code can receive as a callback.
 */
package com.selrerex.admin.ui.screens.profile

import com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel

/**
 * Callback pour onPairingCodeDialogDismissed
 */
class DismissPairingCodeDialogCallback(
    private val dashboardViewModel: RestaurantDashboardViewModel
) : () -> Unit {
    override fun invoke() {
        dashboardViewModel.onPairingCodeDialogDismissed()
    }
}
