/*
 * Suspending action that shows a fixed snackbar, through the given host state, saying the maximum
 * restaurant limit is reached.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

private class MaxRestaurantSnackbar(
    private val snackbarHostState: SnackbarHostState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar(
            "Maximum restaurant limit reached."
        )
    }
}
