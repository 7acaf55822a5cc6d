/*
 * Overwrites the shared selectedSection Compose state with "STAFF_SECURITY" whenever this
 * no-argument callback is invoked.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class SelectStaffSecurityFromPos(
    private val  selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "STAFF_SECURITY"
    }
}
