/*
 * Shows the orders screen for the back-stack entry's restaurantId argument. Before that, it passes
 * the id to the injected GlobalNotificationViewModel through connectToRestaurant. Both the view
 * model and the NavHostController come in through the constructor, so every Orders entry built
 * from one instance shares that view model.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.selrerex.admin.ui.screens.OrdersScreen
import com.selrerex.admin.ui.viewmodels.GlobalNotificationViewModel

/**
 * Lambda content for Orders destination.
 */
class OrdersContent(
    private val globalNotificationViewModel: GlobalNotificationViewModel,
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The connect call sits inside composition, so it runs again on every composition of this
        // content while the id is present.
        val restaurantId: String? = backStackEntry.arguments?.getString("restaurantId")
        if (restaurantId != null) {
            // Connect global notifications to this restaurant
            globalNotificationViewModel.connectToRestaurant(restaurantId)
            OrdersScreen(
                navController = navController,
                restaurantId = restaurantId
            )
        }
    }
}
