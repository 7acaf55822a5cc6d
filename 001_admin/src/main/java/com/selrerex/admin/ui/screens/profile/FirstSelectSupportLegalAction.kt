/*
 * Writes "SUPPORT_LEGAL" into the shared selected-section state, so Compose readers of that state
 * recompose.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class FirstSelectSupportLegalAction(
    private val selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "SUPPORT_LEGAL"
    }
}
