package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrerex.admin.ui.screens.kiosk.KioskScreen

/**
 * Kiosk screen for the route's restaurantId, given the route's pin.
 */
class KioskDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val restaurantId = backStackEntry.arguments?.getString("restaurantId")
        // A missing pin is not replaced by a default.
        val pinCode = backStackEntry.arguments?.getString("pin")
        // Without restaurantId or pin nothing is shown.
        if (restaurantId != null && pinCode != null) {
            KioskScreen(
                navController = navController,
                restaurantId = restaurantId,
                pinCode = pinCode
            )
        }
    }
}
