/*
 * Wraps the view model's display pairing-code generation in a no-argument function object, so UI
 * code can trigger it without holding the view model.
 */
package com.selrerex.admin.ui.screens.profile

import com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel

/**
 * Callback pour generateDisplayPairingCode
 */
class GenerateDisplayPairingCodeCallback(
    private val dashboardViewModel: RestaurantDashboardViewModel
) : () -> Unit {
    override fun invoke() {
        dashboardViewModel.generateDisplayPairingCode()
    }
}
