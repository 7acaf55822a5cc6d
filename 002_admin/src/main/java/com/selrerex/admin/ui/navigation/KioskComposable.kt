package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrerex.admin.ui.screens.kiosk.KioskScreen

/**
 * Kiosk screen composable wrapper
 */
class KioskComposable(private val navController: NavHostController) {
    
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val restaurantId = backStackEntry.arguments?.getString("restaurantId")
        // A missing pin argument is not replaced, so KioskScreen only receives a pin that was
        // passed in.
        val pin = backStackEntry.arguments?.getString("pin")
        
        // Without restaurantId or pin nothing is drawn, leaving the destination empty.
        if (restaurantId != null && pin != null) {
            KioskScreen(
                navController = navController,
                restaurantId = restaurantId,
                pin = pin,
            )
        }
    }
}
