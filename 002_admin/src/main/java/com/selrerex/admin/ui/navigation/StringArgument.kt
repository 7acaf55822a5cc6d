/*
 * Declares a navigation argument as a string that stays non-nullable and has no default value.
 */
package com.selrerex.admin.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object StringArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
