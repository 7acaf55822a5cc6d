/*
 * Writes "SUPPORT_LEGAL" into the shared selected-section state, replacing whatever section was
 * stored before.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class SelectSupportLegalAction(
    private val selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "SUPPORT_LEGAL"
    }
}
