/*
 * Adds one lazy-list entry per inventory item to the desktop table. The row content and the
 * content type are both built from the same items list and looked up by position, with the edit
 * and delete callbacks passed down to each row.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import com.selrerex.admin.network.InventoryItem
import com.selrerex.admin.network.MenuItem

internal class DesktopInventoryTableItems(
    private val items: List<InventoryItem>,
    private val menuItems: List<MenuItem>,
    private val currencySymbol: String,
    private val onEdit: (InventoryItem) -> Unit,
    private val onDelete: (InventoryItem) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(
            count = items.size,
            key = null,
            contentType = DesktopInventoryItemsContentType(items),
            itemContent = (
                DesktopInventoryItemRow(
                    items,
                    menuItems,
                    currencySymbol,
                    onEdit,
                    onDelete
                )
            )
        )
    }
}
