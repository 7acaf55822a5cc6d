/*
 * Writes "BILLING_SUB" into the shared selectedSection state, so any composable reading that state
 * recomposes.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class SelectBillingSub(
    private val  selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "BILLING_SUB"
    }
}
