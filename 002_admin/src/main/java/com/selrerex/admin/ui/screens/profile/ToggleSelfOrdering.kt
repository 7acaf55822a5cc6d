/*
 * Forwards each Boolean it receives, unchanged, to the view model's toggleSelfOrdering, acting as
 * a one-argument (Boolean) -> Unit callback.
 */
package com.selrerex.admin.ui.screens.profile

import com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel

private class ToggleSelfOrdering(
    private val  dashboardViewModel: RestaurantDashboardViewModel
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        dashboardViewModel.toggleSelfOrdering(it)
    }
}
