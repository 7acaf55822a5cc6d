/*
 * Sets the shared selectedSection Compose state to "STORE_OPERATIONS" on each invoke, replacing
 * any earlier section key.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class SelectStoreOperationsFromPos(
    private val  selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "STORE_OPERATIONS"
    }
}
