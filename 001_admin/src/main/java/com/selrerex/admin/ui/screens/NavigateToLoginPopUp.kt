/*
 * Sets navigation options that pop the back stack to the login route. PopUpToInclusive configures
 * how that pop is done.
 */
package com.selrerex.admin.ui.screens

import androidx.navigation.NavOptionsBuilder

import com.selrerex.admin.ui.navigation.PopUpToInclusive
import com.selrerex.admin.ui.navigation.Screen

internal class NavigateToLoginPopUp : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
           navOptionsBuilder.popUpTo(Screen.LoginScreen.route, PopUpToInclusive)
       }
}
