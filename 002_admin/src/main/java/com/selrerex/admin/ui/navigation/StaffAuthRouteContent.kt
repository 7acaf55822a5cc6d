/*
 * Shows the staff authentication destination. Once authentication succeeds, it sends the user to
 * the chef restaurants screen and clears the login screen from the back stack.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.selrerex.admin.ui.screens.StaffAuthScreen

class StaffAuthRouteContent(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The callback is remembered per navController, so recompositions reuse the same instance
        // unless the controller changes.
        StaffAuthScreen(
            navController = navController,
            onAuthenticated = remember(navController) { ChefRestaurantsNavigation(navController) }
        )
    }
}
