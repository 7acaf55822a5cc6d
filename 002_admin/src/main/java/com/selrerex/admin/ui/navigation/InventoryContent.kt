/*
 * Shows the inventory screen for the restaurant named by the back-stack entry's restaurantId
 * string argument and hands it the held NavHostController. If the argument cannot be read, the
 * destination stays empty.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.selrerex.admin.ui.screens.InventoryScreen

/**
 * Lambda content for Inventory destination.
 */
class InventoryContent(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val restaurantId: String? = backStackEntry.arguments?.getString("restaurantId")
        // A missing id skips InventoryScreen entirely rather than passing an empty string.
        if (restaurantId != null) {
            InventoryScreen(
                restaurantId = restaurantId,
                navController = navController
            )
        }
    }
}
