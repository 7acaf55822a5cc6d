/*
 * Packages the view model's generateKioskQRCode call as a () -> Unit, calling it once per invoke.
 */
package com.selrerex.admin.ui.screens.profile

import com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel

private class GenerateKioskQrCode(
    private val  dashboardViewModel: RestaurantDashboardViewModel
) : () -> Unit {
    override fun invoke() {
        dashboardViewModel.generateKioskQRCode()
    }
}
