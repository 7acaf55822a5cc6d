/*
 * Writes "POS_HARDWARE" into the shared selectedSection state, so any composable reading it
 * recomposes with that key.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class SelectPosHardware(
    private val  selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "POS_HARDWARE"
    }
}
