/*
 * Sets the shared selectedSection Compose state to "BILLING_SUB" on each invoke, overwriting
 * whatever section was selected.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class SelectBillingSubFromPos(
    private val  selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "BILLING_SUB"
    }
}
