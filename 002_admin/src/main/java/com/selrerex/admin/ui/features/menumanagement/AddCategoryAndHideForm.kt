/*
 * Builds a name callback that adds the category through the view model, then hides the
 * add-category form.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

internal fun addCategoryAndHideForm(
    viewModel: com.selrerex.admin.ui.viewmodels.CategoryViewModel,
    showAddCategoryFormState: MutableState<Boolean>
): (String) -> Unit = { categoryName ->
    viewModel.addCategory(categoryName)
    showAddCategoryFormState.value = false
}
