/*
 * Callable that writes each incoming string into the shared safety-value Compose state.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class SafetyValueSetter(
    private val safetyValue: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        safetyValue.value = it
    }
}
