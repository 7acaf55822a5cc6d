/*
 * Zero-argument callback that pushes the display pairing route onto the given controller's back
 * stack.
 */
package com.selrerex.admin.ui.navigation

import androidx.navigation.NavHostController

class NavigateToDisplayPairing(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.DisplayPairingScreen.route)
    }
}
