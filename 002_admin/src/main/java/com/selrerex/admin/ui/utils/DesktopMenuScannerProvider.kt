/*
 * Fills the MenuScannerProvider slot by showing MenuScannerScreen for the given restaurant, with
 * its back action popping the navigation back stack.
 */
package com.selrerex.admin.ui.utils

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.selrerex.admin.ui.screens.MenuScannerScreen

/** The desktop menu scanner: the document comes from a file chooser. */
class DesktopMenuScannerProvider : MenuScannerProvider {
    @Composable
    override fun Content(navController: NavController, restaurantId: String) {
        MenuScannerScreen(restaurantId = restaurantId, onBackClick = { navController.popBackStack() })
    }
}
