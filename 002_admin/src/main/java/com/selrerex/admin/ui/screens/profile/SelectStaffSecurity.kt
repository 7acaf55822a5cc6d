/*
 * Sets the shared selectedSection state to "STAFF_SECURITY" on each invoke, overwriting the
 * previously selected section key.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class SelectStaffSecurity(
    private val  selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "STAFF_SECURITY"
    }
}
