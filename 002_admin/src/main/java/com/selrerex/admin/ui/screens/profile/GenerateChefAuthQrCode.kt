/*
 * Wraps the dashboard view model's generateChefAuthQRCode call as a no-argument function object,
 * usable wherever a plain callback is expected.
 */
package com.selrerex.admin.ui.screens.profile

import com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel

private class GenerateChefAuthQrCode(
    private val  dashboardViewModel: RestaurantDashboardViewModel
) : () -> Unit {
    override fun invoke() {
        dashboardViewModel.generateChefAuthQRCode()
    }
}
