/*
 * Shows the PIN lock screen and chooses where to go next: a correct PIN routes by the stored user
 * role, and logout clears the stored token and phone before returning to login.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.ui.screens.PinLockScreen

/**
 * PIN Lock screen composable wrapper
 */
class PinLockComposable(private val navController: NavHostController) {
    
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // CHEF and STAFF both go to the restaurant list, OWNER to the dashboard, and any other
        // role value to login; PinLockNavOptions pops the lock screen itself, while logout pops to
        // id 0 inclusive.
        PinLockScreen(
            onPinSuccess = {
                // PIN correto, navegar baseado no role
                val targetRoute = when (TokenManager.getUserRole()) {
                    "CHEF" -> Screen.ChefRestaurantsScreen.route
                    "OWNER" -> Screen.DashboardScreen.route
                    "STAFF" -> Screen.ChefRestaurantsScreen.route
                    else -> Screen.LoginScreen.route
                }
                navController.navigate(targetRoute, PinLockNavOptions)
            },
            onLogout = {
                TokenManager.clearTokenAndPhone()
                navController.navigate(Screen.LoginScreen.route, StartNavOptions)
            }
        )
    }
}
