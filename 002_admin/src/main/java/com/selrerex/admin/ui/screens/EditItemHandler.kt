/*
 * Works as a callback that opens the add/edit dialog for a chosen inventory item by writing two
 * pieces of Compose state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState
import com.selrerex.admin.network.InventoryItem

internal class EditItemHandler(
    private val selectedItemForEditState: MutableState<InventoryItem?>,
    private val showAddEditDialogState: MutableState<Boolean>
) : Function1<InventoryItem, Unit> {
    override fun invoke(inventoryItem: InventoryItem) {
        // The selected item is stored before the dialog flag is raised, so the selection is
        // already set once the flag becomes true.
        setSelectedItemForEdit(selectedItemForEditState, inventoryItem)
        setShowAddEditDialog(showAddEditDialogState, true)
    }
}
