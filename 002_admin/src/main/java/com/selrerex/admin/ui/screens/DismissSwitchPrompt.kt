/*
 * A reusable callback that hides the switch prompt by setting its shared visibility flag to false.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class DismissSwitchPrompt(
    private val showSwitchPrompt: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() = run {
        showSwitchPrompt.value = false
    }
}
