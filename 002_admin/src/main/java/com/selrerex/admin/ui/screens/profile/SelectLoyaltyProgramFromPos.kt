/*
 * Sets the shared selectedSection Compose state to "LOYALTY_PROGRAM" on each invoke, replacing any
 * earlier selection.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class SelectLoyaltyProgramFromPos(
    private val  selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "LOYALTY_PROGRAM"
    }
}
