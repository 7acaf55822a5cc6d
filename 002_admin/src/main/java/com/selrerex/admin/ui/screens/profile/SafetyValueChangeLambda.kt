/*
 * Callback for changed safety value text; it passes the text and its MutableState to
 * setSafetyValue.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class SafetyValueChangeLambda(
    private val safetyValueState: MutableState<String>,
) : (String) -> Unit {

    override fun invoke(safetyValue: String) {
        setSafetyValue(safetyValueState, safetyValue)
    }
}
