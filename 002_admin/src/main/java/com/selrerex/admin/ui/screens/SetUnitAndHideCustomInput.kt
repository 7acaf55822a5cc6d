package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Writes the captured string u into the unit state and sets the custom-input flag to false, both
 * in one call.
 */
internal class SetUnitAndHideCustomInput(
    private val u: String,
    private val unitState: MutableState<String>,
    private val showCustomInputState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        unitState.value = u
        showCustomInputState.value = false
    }
}
