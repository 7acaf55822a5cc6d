/*
 * Shows the chef dashboard destination. It reads the restaurantId argument from the back-stack
 * entry and, when it is present, connects the global notification view model to that restaurant
 * before showing the dashboard for it.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.selrerex.admin.ui.screens.ChefDashboardScreen
import com.selrerex.admin.ui.viewmodels.GlobalNotificationViewModel

class ChefDashboardRouteContent(
    private val globalNotificationViewModel: GlobalNotificationViewModel,
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val restaurantId =
            backStackEntry.arguments?.getString("restaurantId")

        // A missing restaurantId renders nothing and skips the notification connection.
        if (restaurantId != null) {
            // This runs in the composable body, so it is called again on every recomposition of
            // this destination.
            globalNotificationViewModel.connectToRestaurant(restaurantId)
            ChefDashboardScreen(
                navController = navController,
                restaurantId = restaurantId
            )
        }
    }
}
