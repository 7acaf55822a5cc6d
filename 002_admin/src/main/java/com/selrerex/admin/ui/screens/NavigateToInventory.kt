/*
 * File-private callback that navigates to the inventory route built from the captured restaurant
 * id.
 */
package com.selrerex.admin.ui.screens

import androidx.navigation.NavController

import com.selrerex.admin.ui.navigation.Screen

private class NavigateToInventory(
    private val navController: NavController,
    private val restaurantId: String
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.InventoryScreen.createRoute(restaurantId))
    }
}
