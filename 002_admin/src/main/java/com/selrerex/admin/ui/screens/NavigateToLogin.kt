/*
 * Holds two ways back to the login route. One option block pops the back stack through login. The
 * other clears the stored token and phone, then navigates to login with an emptied back stack.
 */
package com.selrerex.admin.ui.screens

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.ui.navigation.Screen

internal object NavigateToLogin : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        // Login is popped as well, so the navigate call using this block leaves a fresh login
        // entry.
        builder.popUpTo(Screen.LoginScreen.route, InclusivePopUpTo)
    }
}

private class NavigateToLoginAfterLogout(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        TokenManager.clearTokenAndPhone()
        // Clear the whole back stack so the user cannot return after logging out.
        navController.navigate(Screen.LoginScreen.route) {
            popUpTo(0) { inclusive = true }
        }
    }
}
