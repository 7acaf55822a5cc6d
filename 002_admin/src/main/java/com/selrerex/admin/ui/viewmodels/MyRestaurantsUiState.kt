/*
 * Carries a full restaurant list, separate owned and staff lists, and loading, error and
 * login-redirect flags, all empty or false by default.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.ChefRestaurant

/**
 * UI state for the "My Restaurants" screen.
 */
data class MyRestaurantsUiState(
    val restaurants: List<ChefRestaurant> = emptyList(),
    val ownedRestaurants: List<ChefRestaurant> = emptyList(),
    val staffRestaurants: List<ChefRestaurant> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val navigateToLogin: Boolean = false
) {
    /**
     * Both flags are getters that are recomputed on each read, so a copy() with new lists never
     * leaves them stale.
     */
    val hasOwnedRestaurants: Boolean get() = ownedRestaurants.isNotEmpty()
    val hasStaffRestaurants: Boolean get() = staffRestaurants.isNotEmpty()
}
