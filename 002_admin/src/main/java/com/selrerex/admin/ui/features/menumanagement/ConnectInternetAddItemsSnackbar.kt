package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.material3.SnackbarHostState

// Show snackbar when add items clicked while offline
class ConnectInternetAddItemsSnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val connectInternetAddItemsMsg: String
) {
    /**
     * Suspends until the snackbar is dismissed, so callers need a coroutine scope to run it.
     */
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(connectInternetAddItemsMsg)
    }
}
