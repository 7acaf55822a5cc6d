/*
 * Opens the orders screen for the route's restaurantId after asking the global notification view
 * model to connect to it.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrerex.admin.ui.screens.OrdersScreen
import com.selrerex.admin.ui.viewmodels.GlobalNotificationViewModel

class OrdersDestination(
    private val globalNotificationViewModel: GlobalNotificationViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val restaurantId = backStackEntry.arguments?.getString("restaurantId")
        // A missing restaurantId skips both steps; otherwise the connect call runs during
        // composition, so every recomposition repeats it before the screen.
        restaurantId?.let { id ->
            globalNotificationViewModel.connectToRestaurant(id)
            OrdersScreen(navController = navController, restaurantId = id)
        }
    }
}
