/*
 * Shows MyRestaurantsScreen and turns the restaurant id the screen reports into a navigation to
 * that restaurant's chef dashboard route.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrerex.admin.ui.screens.MyRestaurantsScreen

/**
 * My Restaurants screen composable wrapper (for Chef mode restaurant selection)
 */
class MyRestaurantsComposable(private val navController: NavHostController) {
    
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The route comes from Screen.ChefDashboardScreen.createRoute and is pushed with default
        // options, so this list stays on the back stack beneath the dashboard.
        MyRestaurantsScreen(
            navController = navController,
            onNavigateToChefDashboard = { restaurantId ->
                navController.navigate(Screen.ChefDashboardScreen.createRoute(restaurantId))
            }
        )
    }
}
