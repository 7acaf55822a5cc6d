/*
 * Saves the edit form. It reads the item being edited from shared state and either creates it or
 * updates it through the view model under the captured category, and then the forms close. An id
 * that parses as a Long marks an item that is not created yet, so its update request is turned
 * into a create request.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

import com.selrerex.admin.network.Category
import com.selrerex.admin.network.CreateMenuItemRequest
import com.selrerex.admin.network.MenuItem
import com.selrerex.admin.network.UpdateMenuItemRequest
import com.selrerex.admin.ui.viewmodels.CategoryViewModel

// Handler: Update or save menu item
class UpdateMenuItemHandler(
    private val viewModel: CategoryViewModel,
    private val selectedCategory: Category,
    private val onDismissForms: () -> Unit,
    private val editingMenuItemDelegate: MutableState<MenuItem?>
) : (UpdateMenuItemRequest) -> Unit {
    override fun invoke(updateRequest: UpdateMenuItemRequest) {
        // With no item being edited nothing is sent, but the forms still close below.
        editingMenuItemDelegate.value?.let { menuItem ->
            // Check if this is a new item (ID is a number)
            val isNewItem = menuItem.id.toLongOrNull() != null
            // For example, the id "42" counts as new and goes to addMenuItem, while a non-numeric
            // id goes to updateMenuItem.
            if (isNewItem) {
                // This is a new item, convert UpdateMenuItemRequest to CreateMenuItemRequest
                val createRequest = CreateMenuItemRequest(
                    name = updateRequest.name ?: "",
                    englishName = updateRequest.englishName,
                    description = updateRequest.description,
                    price = updateRequest.price ?: "",
                    discountPrice = updateRequest.discountPrice,
                    isAvailable = updateRequest.isAvailable ?: true,
                    bogoBuyQuantity = updateRequest.bogoBuyQuantity,
                    bogoGetQuantity = updateRequest.bogoGetQuantity,
                    parcelChargeAmount = updateRequest.parcelChargeAmount,
                    parcelChargePerQuantity = updateRequest.parcelChargePerQuantity,
                    gstPercentage = updateRequest.gstPercentage,
                    isGstInclusive = updateRequest.isGstInclusive
                )
                // A null name or price becomes an empty string, and a null availability becomes
                // true.
                viewModel.addMenuItem(selectedCategory.id, createRequest)
            } else {
                // This is an existing item, update it
                viewModel.updateMenuItem(selectedCategory.id, menuItem.id, updateRequest)
            }
        }
        onDismissForms()
    }
}
