/*
 * Function object that switches the shared profile section to LOYALTY_PROGRAM when invoked.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class ProfileSectionLoyaltyProgram(
    private val selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "LOYALTY_PROGRAM"
    }
}
