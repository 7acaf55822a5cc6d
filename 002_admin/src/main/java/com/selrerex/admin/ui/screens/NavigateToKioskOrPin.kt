/*
 * Kiosk-launch callback: it first tries to switch the shared tab state to the item titled
 * Settings, then reads the stored PIN. With no usable PIN it raises the PIN setup dialog flag;
 * otherwise it navigates straight to the kiosk route.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.ui.navigation.Screen

// Selects the Settings tab, then either asks for a PIN to be set up or opens the kiosk.
internal class NavigateToKioskOrPin(
    private val navItems: List<BottomNavigationItem>,
    private val navController: NavController,
    private val restaurantId: String,
    private val selectedTabIndexDelegate: MutableIntState,
    private val showPinSetupDialogDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // indexOfFirst gives -1 when no item has exactly this title, and then the tab selection is
        // left unchanged.
        val settingsIndex = navItems.indexOfFirst { it.title == "Settings" }
        if (settingsIndex >= 0) {
            setSelectedTabIndex(selectedTabIndexDelegate, settingsIndex)
        }
        val currentPin = TokenManager.getPin()
        println("🔍 DEBUG: onLaunchKioskMode called. pinSet=${!currentPin.isNullOrBlank()}")
        // A null, empty or whitespace-only PIN all count as unset.
        if (currentPin.isNullOrBlank()) {
            println("🔍 DEBUG: currentPin is null/blank -> setting showPinSetupDialog = true")
            setShowPinSetupDialog(showPinSetupDialogDelegate, true)
        } else {
            println("🔍 DEBUG: currentPin exists -> navigating to Kiosk route")
            navController.navigate(Screen.SelfOrderingKiosk.createRoute(restaurantId)) {
                // This stops a second kiosk entry from stacking when the kiosk is already on top.
                launchSingleTop = true
            }
        }
    }
}
