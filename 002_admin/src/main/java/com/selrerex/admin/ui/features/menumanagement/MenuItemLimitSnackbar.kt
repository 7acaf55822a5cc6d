package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.material3.SnackbarHostState

// Show snackbar when adding a menu item exceeds the limit
class MenuItemLimitSnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val menuItemLimitMsg: String
) {
    /**
     * Suspends until the snackbar is dismissed or times out, so it must be called from a
     * coroutine.
     */
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(menuItemLimitMsg)
    }
}
