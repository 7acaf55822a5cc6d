/*
 * Click handler for adding a table: when online it opens the add-table dialog by setting shared
 * state, and when offline it shows a snackbar instead.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddTableClickAction(
    private val isOffline: Boolean,
    private val scope: CoroutineScope,
    private val showAddTableDialog: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        if (!isOffline) showAddTableDialog.value = true
        else {
            // showSnackbar suspends until the snackbar is dismissed, so it must run inside a
            // coroutine launched on the supplied scope.
            scope.launch {
                snackbarHostState.showSnackbar("Cannot add tables while Offline.")
            }
        }
    }
}
