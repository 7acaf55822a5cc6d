/*
 * Callable dismiss action that hides the flexible dialog by setting its shared visibility state to
 * false.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.runtime.MutableState

internal class FlexibleDialogDismiss(
    private val showFlexibleDialogDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showFlexibleDialogDelegate.value = false
    }
}
