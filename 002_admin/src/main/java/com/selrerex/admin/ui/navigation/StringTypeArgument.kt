/*
 * Function object that marks a navigation argument as a string.
 */
package com.selrerex.admin.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Extension for string type arguments
 */
object StringTypeArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        // Sets the argument's NavType to StringType.
        builder.type = NavType.StringType
    }
}
