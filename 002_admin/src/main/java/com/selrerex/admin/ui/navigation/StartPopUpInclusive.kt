package com.selrerex.admin.ui.navigation

import androidx.navigation.PopUpToBuilder

/**
 * Extension for start destination popUpTo with inclusive
 */
object StartPopUpInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        // Inclusive removes the popUpTo target as well as everything above it.
        builder.inclusive = true
    }
}
