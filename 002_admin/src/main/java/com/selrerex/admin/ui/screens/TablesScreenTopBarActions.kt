/*
 * Renders the top bar's add-table button inside a row and omits it entirely when read-only. The
 * click handler is an AddTableClickAction built from the offline flag, a composition-bound
 * coroutine scope, the shared dialog state and the snackbar host. The icon reflects the same
 * offline flag.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

internal class TablesScreenTopBarActions(
    private val isReadOnly: Boolean,
    private val isOffline: Boolean,
    private val showAddTableDialog: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
) {
    @Composable
    operator fun invoke(it: RowScope) {
        if (!isReadOnly) {
            // This scope is cancelled when this part leaves composition, for example when
            // read-only turns on, which also cancels any snackbar it launched.
            val scope = rememberCoroutineScope()
            // Recreated only when the offline flag or the scope changes
            val onClick = remember(isOffline, scope) {
                AddTableClickAction(isOffline, scope, showAddTableDialog, snackbarHostState)
            }
            IconButton(
                onClick = onClick, 
                content = { AddTableIcon(isOffline) }
            )
        }
    }
}
