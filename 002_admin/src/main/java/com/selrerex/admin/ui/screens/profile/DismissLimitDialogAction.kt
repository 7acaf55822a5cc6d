/*
 * Closes the limit dialog by setting its shared visibility state to false, and repeated calls
 * change nothing.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

class DismissLimitDialogAction(
    private val showLimitDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showLimitDialog.value = false
    }
}
