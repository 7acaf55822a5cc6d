/*
 * Callback run once the PIN dialog reports a save: it navigates to the kiosk route, then passes
 * false for the dialog flag.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.ui.navigation.Screen

internal class SavePinAndNavigateToKiosk(
    private val restaurantId: String,
    private val navController: NavController,
    private val showPinSetupDialogDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The PIN is read back only for logging, and navigation happens whether or not it is set.
        val newSavedPin = TokenManager.getPin()
        println("🔍 DEBUG: SetupPinDialog onPinSaved called! pinSaved=${!newSavedPin.isNullOrBlank()}")
        val kioskRoute = Screen.SelfOrderingKiosk.createRoute(restaurantId)
        println("🔍 DEBUG: Navigating to $kioskRoute BEFORE dismissing dialog")
        // Navigation is issued before the dialog flag is cleared.
        navController.navigate(kioskRoute) { launchSingleTop = true }
        setShowPinSetupDialog(showPinSetupDialogDelegate, false)
    }
}
