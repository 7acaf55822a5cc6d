/*
 * Writes "BILLING_SUB" into the shared selected-section state, so Compose readers of that state
 * recompose.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class FirstSelectBillingSubAction(
    private val selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "BILLING_SUB"
    }
}
