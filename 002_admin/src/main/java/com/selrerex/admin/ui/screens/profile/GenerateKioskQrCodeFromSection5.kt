/*
 * Exposes generateKioskQRCode as a no-argument function object, forwarding every invoke to the
 * held dashboard view model.
 */
package com.selrerex.admin.ui.screens.profile

import com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel

private class GenerateKioskQrCodeFromSection5(
    private val  dashboardViewModel: RestaurantDashboardViewModel
) : () -> Unit {
    override fun invoke() {
        dashboardViewModel.generateKioskQRCode()
    }
}
