/*
 * Wraps the add-item form submission as a function value, so the form only needs a callback. The
 * request goes to the view model under the category captured at construction, and then the forms
 * close.
 */
package com.selrerex.admin.ui.features.menumanagement

import com.selrerex.admin.network.Category
import com.selrerex.admin.network.CreateMenuItemRequest
import com.selrerex.admin.ui.viewmodels.CategoryViewModel

// Handler: Add new menu item from form
class AddMenuItemHandler(
    private val viewModel: CategoryViewModel,
    private val selectedCategory: Category,
    private val onDismissForms: () -> Unit
) : (CreateMenuItemRequest) -> Unit {
    override fun invoke(createRequest: CreateMenuItemRequest) {
        viewModel.addMenuItem(selectedCategory.id, createRequest)
        // The forms close as soon as addMenuItem returns, because nothing from that call is
        // checked here.
        onDismissForms()
    }
}
