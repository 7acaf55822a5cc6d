/*
 * Mirrors a field's focus changes into shared state, true while focused and false once focus
 * leaves.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class SearchFocusHandler(
    private val isSearchFocusedDelegate: MutableState<Boolean>
) : (androidx.compose.ui.focus.FocusState) -> Unit {
    override fun invoke(focusState: androidx.compose.ui.focus.FocusState) {
        isSearchFocusedDelegate.value = focusState.isFocused
    }
}
