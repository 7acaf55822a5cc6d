/*
 * Pairs a display from the entered code. A reply with both an access token and a restaurant id is
 * stored with the "DISPLAY" role, then the app navigates to that restaurant's token display and
 * clears the back stack.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.ui.navigation.Screen

private suspend fun submitPairingCode(
    apiClient: SelreRexApiClient,
    navController: NavController,
    isLoadingState: MutableState<Boolean>,
    errorMsgState: MutableState<String?>,
    pairingCodeState: MutableState<String>
) {
    setIsLoading(isLoadingState, true)
    setErrorMsg(errorMsgState, null)
    try {
        val res = apiClient.pairDisplay(getPairingCode(pairingCodeState))
        val accessToken = res.accessToken
        val restaurantId = res.restaurantId

        // A null or empty value leads to the throw below, so it uses the same error path as a
        // network failure.
        if (!accessToken.isNullOrEmpty() && !restaurantId.isNullOrEmpty()) {
            TokenManager.saveTokensAndPhone(accessToken, res.refreshToken ?: "", "DISPLAY", "DISPLAY")
            TokenManager.savePairedRestaurantId(restaurantId)

            navController.navigate(Screen.CustomerTokenDisplayScreen.createRoute(restaurantId)) {
                popUpTo(0) { inclusive = true }
            }
        } else {
            throw Exception("Invalid pairing response from server.")
        }
    } catch (e: Exception) {
        // Exceptions without a message get the generic text instead.
        setErrorMsg(errorMsgState, e.message ?: "Failed to pair display. Please try again.")
    } finally {
        // Clears loading on success and on failure.
        setIsLoading(isLoadingState, false)
    }
}
