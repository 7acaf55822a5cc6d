/*
 * Works as a callback that takes an inventory item and asks the view model to delete it by id.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.InventoryItem
import com.selrerex.admin.ui.viewmodels.InventoryViewModel

internal class DeleteItemHandler(private val viewModel: InventoryViewModel) : Function1<InventoryItem, Unit> {
    override fun invoke(inventoryItem: InventoryItem) {
        val id = inventoryItem.id
        // An item whose id is null is ignored: no call is made and the skip is not reported.
        if (id != null) {
            viewModel.deleteItem(id)
        }
    }
}
