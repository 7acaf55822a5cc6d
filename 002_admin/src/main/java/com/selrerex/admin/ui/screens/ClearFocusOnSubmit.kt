/*
 * Used as a keyboard submit action, it drops focus from the current field and ignores the scope it
 * receives.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

private class ClearFocusOnSubmit(
    private val focusManager: FocusManager
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(thisReceiver: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
