/*
 * Writes "POS_HARDWARE" into the shared selected-section state, so Compose readers of that state
 * recompose.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class SelectPosHardwareAction(
    private val selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "POS_HARDWARE"
    }
}
