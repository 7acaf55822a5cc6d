/*
 * Callback that pops the top destination off the given controller's back stack.
 */
package com.selrerex.admin.ui.navigation

import androidx.navigation.NavHostController

class PopBackStackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
