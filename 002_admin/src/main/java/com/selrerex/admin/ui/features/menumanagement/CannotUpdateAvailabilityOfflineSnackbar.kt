package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.material3.SnackbarHostState

// Show snackbar when trying to update availability while offline
class CannotUpdateAvailabilityOfflineSnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val cannotUpdateAvailabilityOfflineMsg: String
) {
    /**
     * Suspends until the snackbar is dismissed, so the caller waits before continuing.
     */
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(cannotUpdateAvailabilityOfflineMsg)
    }
}
