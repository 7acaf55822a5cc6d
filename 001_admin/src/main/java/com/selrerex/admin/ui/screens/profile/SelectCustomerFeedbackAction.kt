/*
 * Writes "CUSTOMER_FEEDBACK" into the shared selected-section state, so Compose readers of that
 * state recompose.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class SelectCustomerFeedbackAction(
    private val selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "CUSTOMER_FEEDBACK"
    }
}
