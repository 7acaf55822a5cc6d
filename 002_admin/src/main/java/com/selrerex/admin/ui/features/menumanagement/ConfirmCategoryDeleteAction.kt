/*
 * Returns a handler that requests deletion of the captured category's id and then clears the
 * pending-delete selection.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

import com.selrerex.admin.network.Category
import com.selrerex.admin.ui.viewmodels.CategoryViewModel

internal fun ConfirmCategoryDeleteAction(
    viewModel: CategoryViewModel,
    category: Category,
    categoryToDelete: MutableState<Category?>
): () -> Unit = {
    viewModel.deleteCategory(category.id)
    categoryToDelete.value = null
}
