/*
 * Option block for popUpTo that sets inclusive, so the target destination is popped too.
 */
package com.selrerex.admin.ui.screens

import androidx.navigation.PopUpToBuilder

internal object InclusivePopUpTo : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
