/*
 * Shows the staff auth screen in an animated navigation destination. It gives the screen a
 * callback that passes the granted permission set, with the nav controller, to
 * handleStaffAuthSuccess.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.selrerex.admin.ui.screens.StaffAuthScreen

private fun staffAuthRouteCallback(navController: NavHostController): (Set<String>) -> Unit {
    return { permissions -> handleStaffAuthSuccess(navController, permissions) }
}

@Composable
internal fun AnimatedContentScope.StaffAuthRouteContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // Keyed on navController, so recompositions reuse one callback instance. A new one is built
    // only when the controller object changes.
    val onNavigateSuccess = remember(navController) {
        staffAuthRouteCallback(navController)
    }

    // When on this screen, open the staff auth form.
    StaffAuthScreen(
        navController = navController,
        onNavigateSuccess = onNavigateSuccess
    )
}
