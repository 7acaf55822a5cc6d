/*
 * Types the orders restaurantId argument as a string and leaves it without a default value.
 */
package com.selrerex.admin.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Argument builder declaring a string argument.
 */
class OrdersRestaurantIdArg : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
    }
}
