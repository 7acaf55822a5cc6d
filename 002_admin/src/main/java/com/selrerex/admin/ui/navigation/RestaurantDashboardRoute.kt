/*
 * Restaurant dashboard destination body that reads the restaurantId argument, connects the shared
 * notification view model to that restaurant, and then shows the dashboard for it.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrerex.admin.ui.screens.RestaurantDashboardScreen
import com.selrerex.admin.ui.viewmodels.GlobalNotificationViewModel

class RestaurantDashboardRoute(private val globalNotificationViewModel: GlobalNotificationViewModel,
                               private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Null when the entry has no arguments or lacks the key.
        val restaurantId = backStackEntry.arguments?.getString("restaurantId")
        // Without a restaurantId nothing is composed and no connection is requested.
        if (restaurantId != null) {
            globalNotificationViewModel.connectToRestaurant(restaurantId)
            RestaurantDashboardScreen(
                    navController = navController,
                    restaurantId = restaurantId
            )
        }
    }
}
