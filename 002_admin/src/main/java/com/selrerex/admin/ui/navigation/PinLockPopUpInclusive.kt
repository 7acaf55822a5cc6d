package com.selrerex.admin.ui.navigation

import androidx.navigation.PopUpToBuilder

/**
 * Extension for PIN lock popUpTo with inclusive
 */
object PinLockPopUpInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        // Inclusive pops the target destination itself, not only entries above it.
        builder.inclusive = true
    }
}
