/*
 * Adapts a navigation destination to OwnerAuthScreen, giving it the NavHostController this wrapper
 * holds.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrerex.admin.ui.screens.OwnerAuthScreen

/**
 * Owner Auth screen composable wrapper
 */
class OwnerAuthComposable(private val navController: NavHostController) {
    
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The screen gets the controller itself and performs its own navigation with it.
        OwnerAuthScreen(navController)
    }
}
