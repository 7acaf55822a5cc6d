/*
 * Navigates to the chef restaurants screen, ignoring the given restaurant ID, and pops the login
 * screen off the back stack.
 */
package com.selrerex.admin.ui.navigation

import androidx.navigation.NavHostController

class ChefRestaurantsNavigation(
    private val navController: NavHostController
) : (String) -> Unit {

    override fun invoke(ignoredRestaurantId: String) {
        navController.navigate(Screen.ChefRestaurantsScreen.route, LoginPopUpOptions)
    }
}
