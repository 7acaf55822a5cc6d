/*
 * Composable destination body that shows the dashboard screen with the shared navigation
 * controller and reads no arguments from the back stack entry.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrerex.admin.ui.screens.DashboardScreen

class DashboardRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        DashboardScreen(navController = navController)
    }
}
