/*
 * Writes "LOYALTY_PROGRAM" into the shared selectedSection state, so readers of that state switch
 * to that section.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class SelectLoyaltyProgram(
    private val  selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "LOYALTY_PROGRAM"
    }
}
