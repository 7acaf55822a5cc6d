/*
 * Handles a raw key event. Enter or Tab on key down clears focus, while every other key, and the
 * key-up of either one, is passed on by returning false.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

// Clears focus when Enter or Tab is pressed; the event is consumed only then
private class ClearFocusOnKeyEvent(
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
        // Acting only on key down keeps one press from clearing focus twice; a Tab key-up returns
        // false.
        if (!isEnterOrTab || keyEvent.type != KeyEventType.KeyDown) {
            return false
        }
        focusManager.clearFocus()
        return true
    }
}
