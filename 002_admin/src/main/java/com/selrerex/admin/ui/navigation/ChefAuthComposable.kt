/*
 * Adapts a navigation destination to ChefAuthScreen, handing it the NavHostController this wrapper
 * holds.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrerex.admin.ui.screens.ChefAuthScreen

/**
 * Chef Auth screen composable wrapper
 */
class ChefAuthComposable(private val navController: NavHostController) {
    
    /**
     * The animation scope and back-stack entry are accepted to fit the destination signature, but
     * the screen reads no route arguments.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        ChefAuthScreen(navController)
    }
}
