/*
 * Wraps the dashboard view model as a no-argument function that calls generateKioskQRCode each
 * time it is invoked.
 */
package com.selrerex.admin.ui.screens.profile

import com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel

internal class SecondGenerateKioskQrCodeAction(
    private val dashboardViewModel: RestaurantDashboardViewModel
) : () -> Unit {
    override fun invoke() {
        dashboardViewModel.generateKioskQRCode()
    }
}
