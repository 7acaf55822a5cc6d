package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Opens the custom-unit field; a unit not in commonUnits is kept as typed.
 */
internal class ShowCustomInputAndResetUnit(
    private val commonUnits: List<String>,
    private val showCustomInputState: MutableState<Boolean>,
    private val unitState: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        showCustomInputState.value = true
        // A predefined unit is cleared so the custom field starts empty
        if (commonUnits.contains(unitState.value)) {
            unitState.value = ""
        }
    }
}
