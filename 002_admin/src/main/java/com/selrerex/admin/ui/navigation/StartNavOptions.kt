package com.selrerex.admin.ui.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Extension for start destination nav options
 */
object StartNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // Targets destination id 0 rather than a route, popping it inclusively.
        builder.popUpTo(0, StartPopUpInclusive)
    }
}
