/*
 * Performs the add-restaurant screen's pending back navigation once the UI state asks for it. It
 * picks the destination by whether a token is stored, then tells the view model that navigation is
 * complete.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.ui.navigation.Screen
import com.selrerex.admin.ui.viewmodels.AddRestaurantUiState
import com.selrerex.admin.ui.viewmodels.AddRestaurantViewModel

internal suspend fun handleNavigateBack(
    navController: NavController,
    viewModel: AddRestaurantViewModel,
    uiState: State<AddRestaurantUiState>
) {
    if (uiState.value.navigateBack) {
        val tokenAvailable = TokenManager.getToken() != null
        if (!tokenAvailable) {
            navController.navigate(Screen.LoginScreen.route) {
                // Popping up to 0 inclusively empties the whole back stack, so Back cannot return
                // to this screen.
                popUpTo(0) { inclusive = true }
            }
        } else {
            navController.navigate(Screen.DashboardScreen.route) {
                // Keeps the login entry on the stack and pops only the destinations above it
                // before showing the dashboard.
                popUpTo(Screen.LoginScreen.route) { inclusive = false }
            }
        }
        viewModel.onNavigationComplete()
    }
}
