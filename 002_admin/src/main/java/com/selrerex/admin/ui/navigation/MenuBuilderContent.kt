/*
 * Shows the menu builder for the back-stack entry's restaurantId argument and wires its back click
 * to a MenuBuilderBackAction made from the held NavHostController. The operator invoke lets
 * instances be called like functions.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.selrerex.admin.ui.screens.MenuBuilderScreen

/**
 * Lambda content for MenuBuilder destination.
 */
class MenuBuilderContent(
    private val navController: NavHostController
) {
    
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val restaurantId: String? = backStackEntry.arguments?.getString("restaurantId")
        if (restaurantId != null) {
            // remember keyed on navController keeps one back action across recompositions and
            // builds a new one only when the controller changes.
            val backAction = remember(navController) { MenuBuilderBackAction(navController) }
            MenuBuilderScreen(
                restaurantId = restaurantId,
                onBackClick = backAction
            )
        }
    }
}
