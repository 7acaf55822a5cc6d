/*
 * Function object that switches the shared profile section to CUSTOMER_FEEDBACK when invoked.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class ProfileSectionCustomerFeedback(
    private val selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "CUSTOMER_FEEDBACK"
    }
}
