/*
 * Handles a raw key event so Enter or Tab steps to the field below. Only the key-down event acts
 * and returns true, while other keys and every key-up return false for normal handling.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

// Moves focus down when Enter or Tab is pressed; the event is consumed only then
private class MoveFocusDownOnKeyEvent(
    private val focusManager: FocusManager
) : Function1<KeyEvent, Boolean> {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val isEnterOrTab: Boolean
        if (keyEvent.key != Key.Enter) {
            if (keyEvent.key != Key.Tab) {
                isEnterOrTab = false
            } else {
                isEnterOrTab = true
            }
        } else {
            isEnterOrTab = true
        }
        // Without the type check, one press would move focus on both its down and its up event.
        if (!isEnterOrTab || keyEvent.type != KeyEventType.KeyDown) {
            return false
        }
        focusManager.moveFocus(FocusDirection.Down)
        return true
    }
}
