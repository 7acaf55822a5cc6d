/*
 * Writes "SUPPORT_LEGAL" into the shared selectedSection state on each invoke, so readers of it
 * recompose.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class SelectSupportLegal(
    private val  selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "SUPPORT_LEGAL"
    }
}
