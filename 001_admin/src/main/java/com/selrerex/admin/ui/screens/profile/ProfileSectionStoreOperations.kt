/*
 * Function object that switches the shared profile section to STORE_OPERATIONS when invoked.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class ProfileSectionStoreOperations(
    private val selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "STORE_OPERATIONS"
    }
}
