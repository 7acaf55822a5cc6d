/*
 * Builds a category-id callback that, when offline, shows the connect message; otherwise it starts
 * adding an item to that category and expands it.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.launch

internal fun selectCategoryForAddingMenuItem(
    isOffline: Boolean,
    scope: kotlinx.coroutines.CoroutineScope,
    snackbarHostState: androidx.compose.material3.SnackbarHostState,
    connectInternetAddItemsMsg: String,
    editingMenuItemState: MutableState<com.selrerex.admin.network.MenuItem?>,
    isAddingMenuItemToCategoryState: MutableState<String?>,
    expandedCategoryIdState: MutableState<String?>
): (String) -> Unit = { catId ->
    if (isOffline) {
        // The snackbar is launched in the scope because showSnackbar suspends and the callback
        // does not.
        scope.launch { snackbarHostState.showSnackbar(connectInternetAddItemsMsg) }
    } else {
        // Ends any item edit, so only the add-item state stays set.
        editingMenuItemState.value = null
        isAddingMenuItemToCategoryState.value = catId
        // Expands the same category that was chosen for adding.
        expandedCategoryIdState.value = catId
    }
}
