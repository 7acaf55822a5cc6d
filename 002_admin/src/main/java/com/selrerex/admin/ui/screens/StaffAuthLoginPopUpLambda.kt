package com.selrerex.admin.ui.screens

import androidx.navigation.NavOptionsBuilder
import com.selrerex.admin.ui.navigation.Screen

/**
 * Navigation options that pop the back stack up to and including the login screen.
 */
internal object StaffAuthLoginPopUpLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        // Drops login and everything above it, so Back cannot return to login.
        navigate.popUpTo(Screen.LoginScreen.route, StaffAuthPopUpToInclusiveLambda)
    }
}
