/*
 * Wraps the dashboard view model as a no-argument function that calls generateDisplayPairingCode
 * each time it is invoked, returning nothing.
 */
package com.selrerex.admin.ui.screens.profile

import com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel

internal class SecondGenerateDisplayPairingCodeAction(
    private val dashboardViewModel: RestaurantDashboardViewModel
) : () -> Unit {
    override fun invoke() {
        dashboardViewModel.generateDisplayPairingCode()
    }
}
