/*
 * Configures a navigation argument as an optional string, so that when it is absent from the route
 * it reads back as null.
 */
package com.selrerex.admin.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NullableStringArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
        navArgument.nullable = true
        navArgument.defaultValue = null
    }
}
