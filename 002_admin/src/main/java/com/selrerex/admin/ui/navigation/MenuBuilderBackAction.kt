package com.selrerex.admin.ui.navigation

import androidx.navigation.NavHostController

/** Leaves the menu builder for the screen that opened it. */
class MenuBuilderBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
