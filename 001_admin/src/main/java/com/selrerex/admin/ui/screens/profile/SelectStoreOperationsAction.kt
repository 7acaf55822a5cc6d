/*
 * Writes "STORE_OPERATIONS" into the shared selected-section state, so Compose readers of that
 * state recompose.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class SelectStoreOperationsAction(
    private val selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "STORE_OPERATIONS"
    }
}
