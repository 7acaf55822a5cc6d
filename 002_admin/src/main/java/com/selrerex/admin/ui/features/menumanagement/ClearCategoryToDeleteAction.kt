/*
 * Returns a handler that resets the pending-delete category to null.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

import com.selrerex.admin.network.Category

internal fun ClearCategoryToDeleteAction(
    categoryToDelete: MutableState<Category?>
): () -> Unit = {
    categoryToDelete.value = null
}
