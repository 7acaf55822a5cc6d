/*
 * Fills a lazy grid with one RestaurantCard per restaurant in the dashboard state, rebuilding each
 * entry as a Restaurant and wiring the card's callbacks to navigation or shared state.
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

/**
 * Provides the content for the grid of restaurant cards.
 */
internal fun LazyGridScope.restaurantGridContent(
    uiState: State<DashboardUiState>,
    navController: NavController,
    restaurantToDelete: MutableState<Restaurant?>
) {
    // The state is read when this grid content is built, so the items list is the snapshot current
    // at that moment.
    val dashboardScreenState = uiState.value
    items(
        items = dashboardScreenState.restaurants,
    ) { entity ->
        // Card only needs the basic restaurant fields; the rest keep their defaults
        val restaurant = Restaurant(
            id = entity.id,
            name = entity.name,
            address = entity.address,
            phoneNumber = entity.phoneNumber,
            currencyCode = entity.currencyCode,
            isActive = entity.isActive,
            isOpen = entity.isOpen,
            ownerPhoneNumber = entity.ownerPhoneNumber,
            pincode = entity.pincode,
            gstin = entity.gstin,
            fssaiNumber = entity.fssaiNumber
        )

        // Delete only marks the restaurant in restaurantToDelete for the caller to act on. Details
        // reopens the add-restaurant route with the owner phone and id, and open goes to that
        // restaurant's dashboard.
        RestaurantCard(
            restaurant = restaurant,
            onDelete = {
                restaurantToDelete.value = restaurant
            },
            onOpenDetails = {
                navController.navigate(
                    Screen.AddRestaurantScreen.createRoute(restaurant.ownerPhoneNumber, restaurant.id)
                )
            },
            onOpen = {
                navController.navigate(Screen.RestaurantDashboardScreen.createRoute(restaurant.id))
            }
        )
    }
}
