/*
 * Builds a rename handler that acts only when online and the new name is not blank.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

import com.selrerex.admin.network.Category
import com.selrerex.admin.ui.viewmodels.CategoryViewModel

internal fun RenameCategoryAction(
    isOffline: Boolean,
    viewModel: CategoryViewModel,
    category: Category,
    newName: MutableState<String>,
    categoryToEdit: MutableState<Category?>
): () -> Unit = {
    if (newName.value.isNotBlank() && !isOffline) {
        // The name is trimmed before sending, so "  Soups " is saved as "Soups".
        viewModel.renameCategory(category.id, newName.value.trim())
        // The edit stays open when the name is blank or the device is offline, because this line
        // only runs after a rename.
        categoryToEdit.value = null
    }
}
