/*
 * Snoozes version checking through VersionCheckService with the argument 4, then hides the
 * flexible update dialog.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.runtime.MutableState

import com.selrerex.admin.ui.utils.VersionCheckService

class SnoozeFlexibleDialogAction(private val showFlexibleDialog: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        VersionCheckService.snooze(4)
        showFlexibleDialog.value = false
    }
}
