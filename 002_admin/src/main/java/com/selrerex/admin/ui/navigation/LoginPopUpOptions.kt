/*
 * Pops the back stack up to and including the login screen during navigation.
 */
package com.selrerex.admin.ui.navigation

import androidx.navigation.NavOptionsBuilder

object LoginPopUpOptions : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(
            Screen.LoginScreen.route,
            PopUpToInclusive
        )
    }
}
