package com.selrerex.admin.ui.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Extension for PIN lock nav options
 */
object PinLockNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // Pops through the PIN lock itself, so Back cannot return to it.
        builder.popUpTo(Screen.PinLockScreen.route, PinLockPopUpInclusive)
    }
}
