/*
 * Holds the arguments AddRestaurantScreen needs, so that the screen can be rendered later from one
 * object.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.selrerex.admin.ui.viewmodels.AddRestaurantViewModel

class AddRestaurantScreenContent(
    private val navController: NavController,
    private val userPhone: String,
    private val restaurantId: String,
    private val viewModel: AddRestaurantViewModel
) {
    @Composable
    fun Content() {
        // Passes the stored values by name, so their order here does not matter.
        AddRestaurantScreen(
            navController = navController,
            restaurantId = restaurantId,
            userPhone = userPhone,
            viewModel = viewModel
        )
    }
}
