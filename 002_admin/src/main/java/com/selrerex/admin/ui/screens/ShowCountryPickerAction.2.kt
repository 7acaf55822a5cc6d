package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Only ever sets the flag true, so repeated invocations change nothing.
 */
private class ShowCountryPickerAction(
    private val showCountryPickerDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showCountryPickerDelegate.value = true
    }
}
