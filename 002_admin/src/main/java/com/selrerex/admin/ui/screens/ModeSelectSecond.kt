/*
 * Works like ModeSelectFirst: running it stores its mode key in the shared verification-type
 * state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class ModeSelectSecond(private val modeKey: String, private val selectedVerificationType: MutableState<String>) : () -> Unit {
    override fun invoke() {
        selectVerificationType(selectedVerificationType, modeKey)
    }
}
