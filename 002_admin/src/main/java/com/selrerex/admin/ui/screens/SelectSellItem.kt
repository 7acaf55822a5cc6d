/*
 * Callback bound to one inventory item; invoking it makes that item the one to sell and clears any
 * shown error.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState
import com.selrerex.admin.network.InventoryItem

internal class SelectSellItem(
    private val item: InventoryItem,
    private val selectedItemForSell: MutableState<InventoryItem?>,
    private val sellError: MutableState<String?>,
) : Function0<Unit> {
    override fun invoke() {
        selectedItemForSell.value = item
        sellError.value = null
    }
}
