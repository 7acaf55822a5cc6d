/*
 * Handles key events so that pressing Enter or Tab moves focus to the next field below.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

internal class FocusDownOnKey(
    private val focusManager: FocusManager
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        // Only KeyDown is matched, so one press moves focus once and the release falls through.
        if ((keyEvent.key == Key.Enter || keyEvent.key == Key.Tab) && keyEvent.type == KeyEventType.KeyDown) {
            focusManager.moveFocus(FocusDirection.Down)
            // Returning true consumes the event, so the field never receives the Enter or Tab
            // itself.
            return true
        }
        return false
    }
}
