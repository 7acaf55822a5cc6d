/*
 * Sets the shared selectedSection state to "CUSTOMER_FEEDBACK", so readers of that state recompose
 * with that section.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class SelectCustomerFeedback(
    private val  selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "CUSTOMER_FEEDBACK"
    }
}
