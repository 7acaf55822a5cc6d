/*
 * Opens the country picker by setting the shared visibility flag to true. It never sets the flag
 * back to false.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

private class ShowCountryPickerAction(
    private val showCountryPicker: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showCountryPicker.value = true
    }
}
