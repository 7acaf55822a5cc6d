/*
 * Opens the chef dashboard for the restaurantId taken from the route's arguments, first asking the
 * global notification view model to connect to that restaurant.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrerex.admin.ui.screens.ChefDashboardScreen
import com.selrerex.admin.ui.viewmodels.GlobalNotificationViewModel

class ChefDashboardDestination(
    private val globalNotificationViewModel: GlobalNotificationViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val restaurantId = backStackEntry.arguments?.getString("restaurantId")
        // A missing bundle or restaurantId skips both steps; otherwise the connect call runs
        // during composition, so every recomposition repeats it before the screen.
        restaurantId?.let { id ->
            globalNotificationViewModel.connectToRestaurant(id)
            ChefDashboardScreen(navController = navController, restaurantId = id)
        }
    }
}
