/*
 * Renders the switch prompt's dimmed cancel button, which only hides the prompt by setting the
 * shared flag to false and does not navigate.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

@Composable
internal fun SwitchPromptCancelButton(showSwitchPrompt: MutableState<Boolean>) {
    TextButton(
        onClick = { showSwitchPrompt.value = false },
        colors = ButtonDefaults.textButtonColors(contentColor = Color.White.copy(alpha = 0.6f))
    ) {
        Text("CANCEL")
    }
}
