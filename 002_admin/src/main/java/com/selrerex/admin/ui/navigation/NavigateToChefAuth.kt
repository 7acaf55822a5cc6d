/*
 * Zero-argument callback that pushes the chef authentication route onto the given controller's
 * back stack.
 */
package com.selrerex.admin.ui.navigation

import androidx.navigation.NavHostController

class NavigateToChefAuth(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.ChefAuthScreen.route)
    }
}
