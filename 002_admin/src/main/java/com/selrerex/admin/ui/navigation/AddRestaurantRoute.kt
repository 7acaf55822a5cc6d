/*
 * Renders the add-restaurant screen for a navigation destination, passing on the optional
 * userPhone and restaurantId arguments from the back stack entry.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrerex.admin.ui.screens.AddRestaurantScreen

class AddRestaurantRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Either argument is null when the entry has no arguments bundle or the key is missing.
        AddRestaurantScreen(
                navController = navController,
                userPhone = backStackEntry.arguments?.getString("userPhone"),
                restaurantId = backStackEntry.arguments?.getString("restaurantId")
        )
    }
}
