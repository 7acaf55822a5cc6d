package com.selrerex.admin.ui.screens

import androidx.navigation.NavOptionsBuilder

import com.selrerex.admin.ui.navigation.Screen

internal object NavigateToLogin : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        // Removes login and everything above it, so Back cannot return to login.
        builder.popUpTo(Screen.LoginScreen.route, InclusivePopUpTo)
    }
}
