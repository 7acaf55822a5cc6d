/*
 * Shows ChefAuthScreen for its navigation entry, handing it the shared nav controller.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrerex.admin.ui.screens.ChefAuthScreen

class ChefAuthDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        ChefAuthScreen(navController = navController)
    }
}
