/*
 * Suspending action that shows a fixed snackbar, through the given host state, saying internet is
 * needed to add a restaurant.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

private class InternetRequiredSnackbar(
    private val snackbarHostState: SnackbarHostState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar(
            "Connect to the internet to add a restaurant."
        )
    }
}
