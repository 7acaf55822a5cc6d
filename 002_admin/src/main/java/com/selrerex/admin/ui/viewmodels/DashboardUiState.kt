/*
 * Immutable dashboard screen state whose defaults describe a loading screen with no restaurants,
 * banners or error.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.AdminBanner
import com.selrerex.admin.network.Restaurant

data class DashboardUiState(
    val isLoading: Boolean = true,
    val restaurants: List<Restaurant> = emptyList(),
    val banners: List<AdminBanner> = emptyList(),
    val error: String? = null,
    val navigateToLogin: Boolean = false,
    val userPhoneNumber: String? = null,
    val isOffline: Boolean = false,
    val isSyncingNewUser: Boolean = false
) {
    /**
     * Becomes true once three restaurants are loaded; for example, 2 gives false and 3 or more
     * gives true.
     */
    val isAtRestaurantLimit: Boolean get() = restaurants.size >= 3
}
