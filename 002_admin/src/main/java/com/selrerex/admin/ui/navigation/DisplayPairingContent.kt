/*
 * Supplies the display pairing destination's content: it ignores the back-stack entry and its
 * arguments and shows DisplayPairingScreen with the held NavHostController.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.selrerex.admin.ui.screens.DisplayPairingScreen

/**
 * Lambda content for DisplayPairing destination.
 */
class DisplayPairingContent(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    
    /**
     * The animation scope and entry parameters only match the destination content signature and go
     * unused.
     */
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        DisplayPairingScreen(navHostController = navController)
    }
}
