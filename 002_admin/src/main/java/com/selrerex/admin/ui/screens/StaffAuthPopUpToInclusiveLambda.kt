package com.selrerex.admin.ui.screens

import androidx.navigation.PopUpToBuilder

/**
 * Makes the pop-up-to destination itself part of the popped entries.
 */
internal object StaffAuthPopUpToInclusiveLambda : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        // Without inclusive, the target destination itself would stay on the back stack.
        builder.inclusive = true
    }
}
