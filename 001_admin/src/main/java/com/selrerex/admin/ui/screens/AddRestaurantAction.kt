/*
 * Builds the add-restaurant click handler. Each call checks the restaurant limit first, then
 * connectivity, and shows a snackbar on either. Otherwise it navigates to the add-restaurant route
 * for the user's phone number.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.selrerex.admin.ui.navigation.Screen
import com.selrerex.admin.ui.viewmodels.DashboardUiState

internal fun addRestaurantAction(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    navController: NavController,
    uiState: State<DashboardUiState>,
    isOffline: Boolean
): () -> Unit {
    return {
        // The state is read when the handler runs, so the limit check sees the latest value, but
        // isOffline stays fixed at whatever it was when the handler was built.
        val currentState = uiState.value
        if (currentState.isAtRestaurantLimit) {
            scope.launch {
                snackbarHostState.showSnackbar("Maximum restaurant limit reached.")
            }
        } else if (isOffline) {
            scope.launch {
                snackbarHostState.showSnackbar("Connect to the internet to add a restaurant.")
            }
        } else {
            navController.navigate(Screen.AddRestaurantScreen.createRoute(currentState.userPhoneNumber))
        }
    }
}
