/*
 * Turns the view model's generateDisplayPairingCode request into a no-argument callback; each
 * invoke triggers exactly one request.
 */
package com.selrerex.admin.ui.screens.profile

import com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel

private class GenerateDisplayPairingCode(
    private val  dashboardViewModel: RestaurantDashboardViewModel
) : () -> Unit {
    override fun invoke() {
        dashboardViewModel.generateDisplayPairingCode()
    }
}
