/*
 * Checks the form's text states, builds an InventoryItem from them and passes it to onSave. The
 * checks run in a fixed order, and the first failure writes its message to the validation error
 * state and returns without saving. Parsed numbers, a capitalized name and the ids of the current
 * item are combined into the saved item.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState
import com.selrerex.admin.network.InventoryItem

internal class SaveInventoryAction(
    private val onSave: (InventoryItem) -> Unit,
    private val initialStockState: MutableState<String>,
    private val addedQtyState: MutableState<String>,
    private val minStockLevelState: MutableState<String>,
    private val costPriceState: MutableState<String>,
    private val sellingPriceState: MutableState<String>,
    private val nameState: MutableState<String>,
    private val validationErrorState: MutableState<String>,
    private val unitState: MutableState<String>,
    private val currentItemState: MutableState<InventoryItem?>,
    private val skuState: MutableState<String>,
    private val isSellableState: MutableState<Boolean>,
    private val categoryState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Stored stock is the initial stock plus the newly added quantity
        val initial = readInitialStock(initialStockState).toDoubleOrNull() ?: 0.0
        // A blank or unparseable added quantity counts as 0.0, so initial "10" with added "abc"
        // stores 10.0.
        val added = readAddedQty(addedQtyState).toDoubleOrNull() ?: 0.0
        val qty = initial + added
        val minL = readMinStockLevel(minStockLevelState).toDoubleOrNull()
        val cost = readCostPrice(costPriceState).toDoubleOrNull()
        // The selling price is optional, so a blank field gives null; non-blank text that fails to
        // parse also gives null.
        val sell = if (readSellingPrice(sellingPriceState).isNotBlank()) {
            readSellingPrice(sellingPriceState).toDoubleOrNull()
        } else {
            null
        }
        // Only the first failed check is reported, in the order name, min stock, unit, cost.
        if (readName(nameState).isBlank()) {
            setValidationError(validationErrorState, "Product Name is required")
            return
        }
        if (minL == null) {
            setValidationError(validationErrorState, "Valid min stock level is required")
            return
        }
        if (readUnit(unitState).isBlank()) {
            setValidationError(validationErrorState, "Unit is required")
            return
        }
        if (cost == null) {
            setValidationError(validationErrorState, "Valid cost price is required")
            return
        }
        // Runs of spaces leave empty pieces after split, which the filter drops, so "  fresh
        // tOMATO " becomes "Fresh Tomato".
        val capitalizedName = readName(nameState)
            .trim()
            .split(" ")
            .filter { it.isNotBlank() }
            .joinToString(" ", transform = CapitalizeWord)
        // The id, restaurant id and menu item id come from the current item, so all three are null
        // when no item is loaded.
        val item = readCurrentItem(currentItemState)
        val itemToSave = InventoryItem(
            id = item?.id,
            restaurantId = item?.restaurantId,
            name = capitalizedName,
            sku = readSku(skuState).trim().takeIf { it.isNotBlank() },
            stockQuantity = qty,
            minStockLevel = minL,
            costPrice = cost,
            sellingPrice = sell,
            unit = readUnit(unitState).trim(),
            isSellable = readIsSellable(isSellableState),
            menuItemId = item?.menuItemId,
            category = readCategory(categoryState).trim().takeIf { it.isNotBlank() }
        )
        onSave(itemToSave)
    }
}
