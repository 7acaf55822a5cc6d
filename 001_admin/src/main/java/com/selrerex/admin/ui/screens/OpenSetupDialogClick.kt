/*
 * Moves from the setup prompt to the setup dialog by hiding the prompt first and then showing the
 * dialog.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class OpenSetupDialogClick(
    private val showSetupPromptState: MutableState<Boolean>,
    private val showSetupDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowSetupPrompt(showSetupPromptState, false)
        setShowSetupDialog(showSetupDialogState, true)
    }
}
