/*
 * Adapts a Compose boolean state into a no-argument callback that passes true to
 * setShowCountryPicker.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class PhoneEntryShowCountryPickerLambda(
    private val showCountryPicker: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowCountryPicker(showCountryPicker, true)
    }
}
