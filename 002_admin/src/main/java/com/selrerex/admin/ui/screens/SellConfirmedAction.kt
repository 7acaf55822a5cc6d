/*
 * Success callback for a sale: it builds a message from the quantity and the selected item's unit
 * and name, then clears any sell error.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState
import com.selrerex.admin.network.InventoryItem

internal class SellConfirmedAction(
    private val qtyToSell: Double?,
    private val selectedItemForSell: MutableState<InventoryItem?>,
    private val sellSuccessMessage: MutableState<String?>,
    private val sellError: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // Both !! reads throw if no item is selected; qty 2.0 with unit kg and name Rice gives
        // "Successfully sold 2.0 kg of Rice!"
        writeSellSuccessMessage(sellSuccessMessage, "Successfully sold $qtyToSell ${readSelectedItem(selectedItemForSell)!!.unit} of ${readSelectedItem(selectedItemForSell)!!.name}!")
        writeSellError(sellError, null)
    }
}
