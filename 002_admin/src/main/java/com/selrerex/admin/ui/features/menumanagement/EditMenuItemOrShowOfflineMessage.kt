/*
 * Builds a menu-item callback that, when offline, shows the offline message; otherwise it clears
 * any pending add-item category and marks the item as edited.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.launch

private fun editMenuItemOrShowOfflineMessage(
    isOffline: Boolean,
    scope: kotlinx.coroutines.CoroutineScope,
    snackbarHostState: androidx.compose.material3.SnackbarHostState,
    cannotEditOfflineMsg: String,
    isAddingMenuItemToCategoryState: MutableState<String?>,
    editingMenuItemState: MutableState<com.selrerex.admin.network.MenuItem?>
): (com.selrerex.admin.network.MenuItem) -> Unit = { menuItem ->
    if (isOffline) {
        // The snackbar is launched in the scope because showSnackbar suspends and this callback
        // does not.
        scope.launch { snackbarHostState.showSnackbar(cannotEditOfflineMsg) }
    } else {
        // Clearing this first keeps the add-item and edit states from being set together.
        isAddingMenuItemToCategoryState.value = null
        editingMenuItemState.value = menuItem
    }
}
