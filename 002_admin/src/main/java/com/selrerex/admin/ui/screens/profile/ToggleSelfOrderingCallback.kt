/*
 * Passes the Boolean it receives unchanged to the dashboard view model's toggleSelfOrdering,
 * giving UI code a (Boolean) -> Unit function object to call.
 */
package com.selrerex.admin.ui.screens.profile

import com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel

/**
 * Callback pour toggleSelfOrdering
 */
class ToggleSelfOrderingCallback(
    private val dashboardViewModel: RestaurantDashboardViewModel
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        dashboardViewModel.toggleSelfOrdering(enabled)
    }
}
