/*
 * Navigation options that pop the back stack up to the login route, removing that route too.
 */
package com.selrerex.admin.ui.screens

import androidx.navigation.NavOptionsBuilder
import com.selrerex.admin.ui.navigation.Screen

internal object StaffAuthNavigateToLogin : (NavOptionsBuilder) -> Unit {
  override fun invoke(navOptions: NavOptionsBuilder) {
    navOptions.popUpTo(Screen.LoginScreen.route, StaffAuthPopUpToInclusive)
  }
}
