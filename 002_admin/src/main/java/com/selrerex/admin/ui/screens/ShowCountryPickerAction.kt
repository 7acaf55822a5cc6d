package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

private class ShowCountryPickerAction(
    private val showCountryPicker: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Only ever sets true; this class never hides the picker.
        showCountryPicker.value = true
    }
}
