/*
 * Marks a popUpTo call as inclusive, so its target destination is removed too.
 */
package com.selrerex.admin.ui.navigation

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {

    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
