/*
 * Login destination body that gives the login screen four navigation callbacks, one for each
 * target screen, each wrapping the shared controller in a small function object.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrerex.admin.ui.screens.LoginScreen

/**
 * The controller passed in must be the one that hosts these routes, since every callback navigates
 * through it.
 */
class LoginRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // Navigation callbacks are kept across recompositions while the controller stays the same
        LoginScreen(
                navigateToOwnerAuth = remember(navController) { NavigateToOwnerAuth(navController) },
                navigateToStaffAuth = remember(navController) { NavigateToStaffAuth(navController) },
                navigateToChefAuth = remember(navController) { NavigateToChefAuth(navController) },
                navigateToDisplayPairing = remember(navController) { NavigateToDisplayPairing(navController) }
        )
    }
}
