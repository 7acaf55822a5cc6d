/*
 * Zero-argument callback that pushes the owner authentication route onto the given controller's
 * back stack.
 */
package com.selrerex.admin.ui.navigation

import androidx.navigation.NavHostController

class NavigateToOwnerAuth(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.OwnerAuthScreen.route)
    }
}
