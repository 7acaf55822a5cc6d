/*
 * Closes the setup dialog on cancel by passing false to setShowSetupDialog.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class CancelSetupDialogClick(
    private val showSetupDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowSetupDialog(showSetupDialogState, false)
    }
}
