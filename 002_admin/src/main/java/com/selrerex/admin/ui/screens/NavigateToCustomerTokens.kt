/*
 * Callback that navigates to the customer token display route built from the restaurant id
 * captured at construction.
 */
package com.selrerex.admin.ui.screens

import androidx.navigation.NavController

import com.selrerex.admin.ui.navigation.Screen

internal class NavigateToCustomerTokens(
    private val navController: NavController,
    private val restaurantId: String
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.CustomerTokenDisplayScreen.createRoute(restaurantId))
    }
}
