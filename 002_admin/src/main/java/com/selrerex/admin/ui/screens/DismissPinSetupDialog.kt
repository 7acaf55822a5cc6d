/*
 * Dismiss callback for the PIN setup dialog: it logs the call, then passes false for the shared
 * dialog-visibility state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class DismissPinSetupDialog(
    private val showPinSetupDialogDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        println("🔍 DEBUG: SetupPinDialog onDismiss called")
        setShowPinSetupDialog(showPinSetupDialogDelegate, false)
    }
}
