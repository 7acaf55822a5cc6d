/*
 * popUpTo options block that also removes the target destination itself.
 */
package com.selrerex.admin.ui.screens

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
