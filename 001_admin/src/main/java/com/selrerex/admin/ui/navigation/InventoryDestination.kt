/*
 * Shows the inventory screen for the route's restaurantId, passing the nav controller through.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrerex.admin.ui.screens.InventoryScreen

class InventoryDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Null arguments or a missing restaurantId leave the destination empty; no notification
        // connection is made here, unlike the dashboard and orders routes.
        val restaurantId = backStackEntry.arguments?.getString("restaurantId")
        restaurantId?.let { id ->
            InventoryScreen(restaurantId = id, navController = navController)
        }
    }
}
