/*
 * Builds a delete click handler that either shows a snackbar when offline or marks the category as
 * pending deletion.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.selrerex.admin.network.Category

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The isOffline flag is captured when the lambda is built, so the handler uses that value, not the
 * current one.
 */
internal fun CategoryManagerOfflineDeleteAction(
    isOffline: Boolean,
    scope: CoroutineScope,
    category: Category,
    snackbarHostState: SnackbarHostState,
    cannotDeleteCategoriesOfflineMsg: String,
    categoryToDelete: MutableState<Category?>,
    categoryToEdit: MutableState<Category?>
): () -> Unit = {
    if (isOffline) {
        scope.launch { snackbarHostState.showSnackbar(cannotDeleteCategoriesOfflineMsg) }
    } else {
        categoryToDelete.value = category
        // This clears any open edit, so only the pending delete remains selected.
        categoryToEdit.value = null
    }
}
