/*
 * Writes "STORE_OPERATIONS" into the shared selectedSection state, so readers of that state
 * recompose for that section.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class SelectStoreOperations(
    private val  selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "STORE_OPERATIONS"
    }
}
