/*
 * Adapts generateChefAuthQRCode into a () -> Unit callback; each invoke makes one call to the held
 * view model.
 */
package com.selrerex.admin.ui.screens.profile

import com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel

private class GenerateChefAuthQrCodeFromSection5(
    private val  dashboardViewModel: RestaurantDashboardViewModel
) : () -> Unit {
    override fun invoke() {
        dashboardViewModel.generateChefAuthQRCode()
    }
}
