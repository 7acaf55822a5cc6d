/*
 * A no-argument callback whose only effect is showing a fixed snackbar message through the given
 * scope.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TablesScreenCopyAction(
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : () -> Unit {
    override operator fun invoke() {
        // showSnackbar suspends until the snackbar is dismissed, so it has to run inside a
        // launched coroutine.
        scope.launch { 
            snackbarHostState.showSnackbar("Copied table link to clipboard")
        }
    }
}
