/*
 * Shows the restaurant list screen with a selection callback built around the nav controller.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrerex.admin.ui.screens.MyRestaurantsScreen

class MyRestaurantsDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        MyRestaurantsScreen(
            navController = navController,
            onRestaurantSelected = remember(navController) { MyRestaurantsSelectAction(navController) }
        )
    }
}
