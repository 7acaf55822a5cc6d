/*
 * Handles a tap on a menu item. While offline it only shows a snackbar. Otherwise it switches the
 * screen to editing that item by writing to the two shared Compose states the caller passes in.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.selrerex.admin.network.MenuItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Handler: Click on menu item to edit (or show offline message)
class MenuItemEditClickHandler(
    private val isOffline: Boolean,
    private val scope: CoroutineScope,
    private val menuItem: MenuItem,
    private val snackbarHostState: SnackbarHostState,
    private val cannotEditOfflineMsg: String,
    private val isAddingMenuItemToCategoryDelegate: MutableState<String?>,
    private val editingMenuItemDelegate: MutableState<MenuItem?>
) : () -> Unit {
    override fun invoke() {
        if (isOffline) {
            // showSnackbar suspends, so it runs in a launched coroutine and invoke returns at
            // once.
            scope.launch {
                snackbarHostState.showSnackbar(cannotEditOfflineMsg)
            }
        } else {
            // Close add menu item form before opening edit form
            isAddingMenuItemToCategoryDelegate.value = null
            editingMenuItemDelegate.value = menuItem
        }
    }
}
