/*
 * Navigates to the menu builder route for the restaurant given at construction, as a no-argument
 * callback.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.navigation.Screen

internal class OpenMenuBuilderAction(
    private val navController: androidx.navigation.NavController,
    private val restaurant: com.selrerex.admin.network.Restaurant
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.MenuBuilderScreen.createRoute(restaurant.id))
    }
}
