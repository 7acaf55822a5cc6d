/*
 * Returns a handler that resets the category being edited to null.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

import com.selrerex.admin.network.Category

internal fun ClearCategoryToEditAction(
    categoryToEdit: MutableState<Category?>
): () -> Unit = {
    categoryToEdit.value = null
}
