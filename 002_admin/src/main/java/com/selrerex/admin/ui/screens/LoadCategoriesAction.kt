/*
 * Wraps a category reload as a no-argument callback for UI events.
 */
package com.selrerex.admin.ui.screens

internal class LoadCategoriesAction(
    private val categoryViewModel: com.selrerex.admin.ui.viewmodels.CategoryViewModel
) : () -> Unit {
    override fun invoke() {
        categoryViewModel.loadCategories()
    }
}
