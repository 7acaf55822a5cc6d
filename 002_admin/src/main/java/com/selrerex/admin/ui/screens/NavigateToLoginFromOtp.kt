/*
 * Option block that pops the back stack up to and including the login route, using
 * InclusivePopUpToBackStack to set the flag.
 */
package com.selrerex.admin.ui.screens

import androidx.navigation.NavOptionsBuilder

import com.selrerex.admin.ui.navigation.Screen

private object NavigateToLoginFromOtp : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(Screen.LoginScreen.route, InclusivePopUpToBackStack)
    }
}
