/*
 * Pairs this device as a display by exchanging a pairing code for tokens through the API client,
 * storing them, and opening the restaurant's token display screen. Progress and errors go to the
 * caller through the two callbacks, so the caller owns any loading or error UI state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.ui.navigation.Screen

internal suspend fun submitPairing(
    apiClient: SelreRexApiClient,
    code: String,
    navController: NavController,
    onLoading: (Boolean) -> Unit,
    onError: (String?) -> Unit
) {
    // Clears any earlier error before the request so a stale message isn't shown during a retry.
    onLoading(true)
    onError(null)
    try {
        val data = apiClient.pairDisplay(code)

        val newToken = data.accessToken
        // A missing refresh token is stored as an empty string rather than rejecting the pairing.
        val refreshToken = data.refreshToken ?: ""
        val newRestaurantId = data.restaurantId
        // Throwing here sends a response without an access token or restaurant ID through the
        // catch block below, so nothing is saved and no navigation happens.
        if (newToken.isNullOrEmpty() || newRestaurantId.isNullOrEmpty()) {
            throw Exception("Invalid pairing response from server.")
        }

        TokenManager.saveTokensAndPhone(newToken, refreshToken, "DISPLAY", "DISPLAY")
        TokenManager.savePairedRestaurantId(newRestaurantId)
        
        // Clear the whole back stack so the display cannot navigate back to pairing
        navController.navigate(
            Screen.CustomerTokenDisplayScreen.createRoute(newRestaurantId)
        ) {
            popUpTo(0) { inclusive = true }
        }
    } catch (e: Exception) {
        // Any exception's message is shown as is; the generic text is used only when the message
        // is null.
        onError(e.message ?: "Failed to pair display. Please try again.")
    } finally {
        // Runs on both success and failure, so the loading indicator is always turned off.
        onLoading(false)
    }
}
