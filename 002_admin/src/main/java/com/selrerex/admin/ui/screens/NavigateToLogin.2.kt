package com.selrerex.admin.ui.screens

import androidx.navigation.NavController

import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.ui.navigation.Screen

private class NavigateToLogin(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // Stored token and phone are cleared before navigating, so nothing saved remains once
        // login shows.
        TokenManager.clearTokenAndPhone()
        // Clear the whole back stack so the user cannot return after logging out.
        navController.navigate(Screen.LoginScreen.route) {
            popUpTo(0) { inclusive = true }
        }
    }
}
