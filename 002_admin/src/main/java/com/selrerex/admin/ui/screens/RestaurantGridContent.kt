/*
 * Fills a lazy grid with one restaurant card for each entry in the current dashboard UI state.
 * Each entry is rebuilt as a network Restaurant. The card's callbacks do one of three things: mark
 * that restaurant for deletion in shared mutable state, navigate with its id to the add-restaurant
 * screen for editing, or navigate to its restaurant dashboard.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.selrerex.admin.network.Restaurant
import com.selrerex.admin.ui.components.RestaurantCard
import com.selrerex.admin.ui.navigation.Screen
import com.selrerex.admin.ui.viewmodels.DashboardUiState

private class RestaurantGridContent(
    private val uiState: State<DashboardUiState>,
    private val navController: NavController,
    private val restaurantToDelete: MutableState<Restaurant?>
) : (LazyGridScope) -> Unit {
    /**
     * The list is read from uiState.value when this runs, and an empty list gives an empty grid.
     */
    override fun invoke(grid: LazyGridScope) {
        grid.items(
            items = uiState.value.restaurants,
            key = null,
            contentType = DefaultContentType
        ) { restaurant ->
            // Only the fields the card needs are copied; the rest keep their defaults
            val network = Restaurant(
                id = restaurant.id,
                name = restaurant.name,
                address = restaurant.address,
                phoneNumber = restaurant.phoneNumber,
                currencyCode = restaurant.currencyCode,
                isActive = restaurant.isActive,
                isOpen = restaurant.isOpen,
                ownerPhoneNumber = restaurant.ownerPhoneNumber,
                pincode = restaurant.pincode,
                gstin = restaurant.gstin,
                fssaiNumber = restaurant.fssaiNumber
            )
            RestaurantCard(
                restaurant = network,
                onDelete = { restaurantToDelete.value = network },
                onEdit = { navController.navigate(Screen.AddRestaurantScreen.createRoute(null, network.id)) },
                onViewDashboard = {
                    navController.navigate(Screen.RestaurantDashboardScreen.createRoute(network.id))
                }
            )
        }
    }
}
