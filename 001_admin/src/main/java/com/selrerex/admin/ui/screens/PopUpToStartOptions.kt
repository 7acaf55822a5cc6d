package com.selrerex.admin.ui.screens

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation option that pops the back stack up to destination 0, inclusive.
 */
internal object PopUpToStartOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(0) {
            inclusive = true
        }
    }
}
