/*
 * Navigation options that pop the back stack up to the login screen route, removing that entry as
 * well.
 */
package com.selrerex.admin.ui.screens

import androidx.navigation.NavOptionsBuilder

import com.selrerex.admin.ui.navigation.Screen

internal object NavigateToLoginOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(Screen.LoginScreen.route) { inclusive = true }
    }
}
