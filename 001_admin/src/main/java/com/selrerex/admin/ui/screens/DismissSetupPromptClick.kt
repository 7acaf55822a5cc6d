/*
 * Hides the setup prompt by passing false to setShowSetupPrompt.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class DismissSetupPromptClick(
    private val showSetupPromptState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowSetupPrompt(showSetupPromptState, false)
    }
}
