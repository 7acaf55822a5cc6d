/*
 * Renders the customer token display for a back-stack entry. It reads the restaurantId string
 * argument and passes it, with the held NavHostController, to CustomerTokenDisplayScreen. When the
 * argument is absent, nothing is drawn.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.selrerex.admin.ui.screens.CustomerTokenDisplayScreen

/**
 * Lambda content for CustomerToken destination.
 */
class CustomerTokenContent(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Null both when the entry has no arguments bundle and when the restaurantId key is
        // missing.
        val restaurantId: String? = backStackEntry.arguments?.getString("restaurantId")
        if (restaurantId != null) {
            CustomerTokenDisplayScreen(
                navHostController = navController,
                restaurantId = restaurantId
            )
        }
    }
}
