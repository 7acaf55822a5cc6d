/*
 * Sets the same inclusive popUpTo flag as InclusivePopUpTo, as its own separate singleton.
 */
package com.selrerex.admin.ui.screens

import androidx.navigation.PopUpToBuilder

internal object InclusivePopUpToBackStack : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
