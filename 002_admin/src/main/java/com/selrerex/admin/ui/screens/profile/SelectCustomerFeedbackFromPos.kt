/*
 * Overwrites the shared selectedSection Compose state with "CUSTOMER_FEEDBACK" each time this
 * callback is invoked.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class SelectCustomerFeedbackFromPos(
    private val  selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "CUSTOMER_FEEDBACK"
    }
}
