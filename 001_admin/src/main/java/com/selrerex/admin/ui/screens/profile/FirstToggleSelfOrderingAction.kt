/*
 * A one-argument Boolean function that passes its value unchanged to toggleSelfOrdering on the
 * dashboard view model, so the caller picks the state.
 */
package com.selrerex.admin.ui.screens.profile

import com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel

internal class FirstToggleSelfOrderingAction(
    private val dashboardViewModel: RestaurantDashboardViewModel
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        dashboardViewModel.toggleSelfOrdering(value)
    }
}
