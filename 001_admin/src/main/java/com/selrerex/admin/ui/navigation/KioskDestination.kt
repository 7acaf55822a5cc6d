package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrerex.admin.ui.screens.kiosk.KioskScreen

/**
 * Kiosk screen for the route's restaurantId, given the route's pin or its fallback.
 */
class KioskDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val restaurantId = backStackEntry.arguments?.getString("restaurantId")
        // Falls back to the default kiosk PIN when none is passed in the route
        val pinCode = backStackEntry.arguments?.getString("pin") ?: "1234"
        // Without restaurantId nothing is shown, even when a pin was passed.
        restaurantId?.let { id ->
            KioskScreen(
                navController = navController,
                restaurantId = id,
                pinCode = pinCode
            )
        }
    }
}
