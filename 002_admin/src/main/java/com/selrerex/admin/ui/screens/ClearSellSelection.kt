/*
 * Resets the sell form to its empty state: no chosen item, quantity back to one, and no error
 * shown.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState
import com.selrerex.admin.network.InventoryItem

internal class ClearSellSelection(
    private val selectedItemForSell: MutableState<InventoryItem?>,
    private val sellQuantity: MutableState<String>,
    private val sellError: MutableState<String?>,
) : Function0<Unit> {
    override fun invoke() {
        selectedItemForSell.value = null
        // Quantity is kept as text, so the reset value is the string "1".
        sellQuantity.value = "1"
        sellError.value = null
    }
}
