package com.selrerex.admin.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Argument builder declaring a string argument with a default value.
 */
class RestaurantIdArgWithDefault : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
        // When the route omits restaurantId, this value is supplied instead of null.
        argument.defaultValue = "1234"
    }
}
