/*
 * Click handler that writes its fixed mode key into the shared verification-type state that
 * GpsVerificationAction later reads.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class ModeSelectFirst(private val modeKey: String, private val selectedVerificationType: MutableState<String>) : () -> Unit {
    override fun invoke() {
        selectVerificationType(selectedVerificationType, modeKey)
    }
}

internal fun selectVerificationType(state: MutableState<String>, value: String) { state.value = value }
