/*
 * Writes "STAFF_SECURITY" into the shared selected-section state, replacing whatever section was
 * stored before.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class FirstSelectStaffSecurityAction(
    private val selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "STAFF_SECURITY"
    }
}
