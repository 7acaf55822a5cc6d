/*
 * As a keyboard submit action, it moves focus to the field below, the same move its key-event
 * counterpart makes.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

private class MoveFocusDownOnSubmit(
    private val focusManager: FocusManager
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(thisReceiver: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
