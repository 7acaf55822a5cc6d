/*
 * Overwrites the shared selectedSection Compose state with "SUPPORT_LEGAL" each time this callback
 * runs.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class SelectSupportLegalFromPos(
    private val  selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "SUPPORT_LEGAL"
    }
}
