/*
 * Navigation option that pops the back stack up to the dashboard route, including the dashboard
 * entry itself.
 */
package com.selrerex.admin.ui.screens

import androidx.navigation.NavOptionsBuilder

import com.selrerex.admin.ui.navigation.Screen

internal object PopUpToDashboardOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(Screen.DashboardScreen.route) {
            inclusive = true
        }
    }
}
