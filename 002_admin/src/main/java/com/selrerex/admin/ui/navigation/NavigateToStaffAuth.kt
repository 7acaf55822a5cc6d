/*
 * Zero-argument callback that pushes the staff authentication route onto the given controller's
 * back stack.
 */
package com.selrerex.admin.ui.navigation

import androidx.navigation.NavHostController

class NavigateToStaffAuth(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.StaffAuthScreen.route)
    }
}
