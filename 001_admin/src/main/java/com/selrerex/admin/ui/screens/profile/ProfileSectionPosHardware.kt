/*
 * Function object that switches the shared profile section to POS_HARDWARE when invoked.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class ProfileSectionPosHardware(
    private val selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "POS_HARDWARE"
    }
}
