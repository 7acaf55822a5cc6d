package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

import com.selrerex.admin.network.Category
import com.selrerex.admin.network.MenuItem
import com.selrerex.admin.ui.viewmodels.CategoryViewModel

// Handler: Delete menu item
class DeleteMenuItemHandler(
    private val viewModel: CategoryViewModel,
    private val selectedCategory: Category,
    private val onDismissForms: () -> Unit,
    private val editingMenuItemDelegate: MutableState<MenuItem?>
) : () -> Unit {
    override fun invoke() {
        editingMenuItemDelegate.value?.let { menuItem ->
            // Check if this is a new item (ID is a number)
            val isNewItem = menuItem.id.toLongOrNull() != null
            // Items with a numeric ID are treated as unsaved, so no delete request is sent for
            // them.
            if (!isNewItem) {
                // Only delete if it's not a new item
                viewModel.deleteMenuItem(selectedCategory.id, menuItem.id)
            }
            // For new items, just dismiss the form
        }
        // Forms close even when no item is being edited.
        onDismissForms()
    }
}
