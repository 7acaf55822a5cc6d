/*
 * Pop-up configuration that also removes the popUpTo target destination itself.
 */
package com.selrerex.admin.ui.screens

import androidx.navigation.PopUpToBuilder

internal class PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(p1: PopUpToBuilder) {
        p1.inclusive = true
    }
}
