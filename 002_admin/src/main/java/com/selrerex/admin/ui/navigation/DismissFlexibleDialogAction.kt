/*
 * Hides the flexible update dialog by clearing its shared visibility state.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.runtime.MutableState

class DismissFlexibleDialogAction(private val showFlexibleDialog: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        showFlexibleDialog.value = false
    }
}
