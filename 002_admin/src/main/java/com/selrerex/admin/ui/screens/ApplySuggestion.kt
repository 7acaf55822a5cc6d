/*
 * Fills the inventory form from a chosen InventoryItem when invoked, so the user can edit an
 * existing item. It sets the item as the current one first, then writes each field into its own
 * state. Numbers become text without a trailing decimal when whole, nullable text fields become
 * empty strings, and the sellable flag and menu item id are passed as they are.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState
import com.selrerex.admin.network.InventoryItem

internal class ApplySuggestion(
    private val suggestion: InventoryItem,
    private val currentItemState: MutableState<InventoryItem?>,
    private val nameState: MutableState<String>,
    private val skuState: MutableState<String>,
    private val initialStockState: MutableState<String>,
    private val minStockLevelState: MutableState<String>,
    private val unitState: MutableState<String>,
    private val costPriceState: MutableState<String>,
    private val sellingPriceState: MutableState<String>,
    private val categoryState: MutableState<String>,
    private val isSellableState: MutableState<Boolean>,
    private val linkedMenuItemIdState: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        setCurrentItem(currentItemState, suggestion)
        setName(nameState, suggestion.name)
        // A null SKU leaves the field empty rather than showing "null".
        setSku(skuState, suggestion.sku.orEmpty())
        // Whole numbers are shown without a decimal part
        setInitialStock(
            initialStockState,
            if (suggestion.stockQuantity % 1.0 == 0.0) {
                // For example, 12.0 is shown as "12" while 2.5 stays "2.5".
                suggestion.stockQuantity.toLong().toString()
            } else {
                suggestion.stockQuantity.toString()
            }
        )
        setMinStockLevel(
            minStockLevelState,
            if (suggestion.minStockLevel % 1.0 == 0.0) {
                suggestion.minStockLevel.toLong().toString()
            } else {
                suggestion.minStockLevel.toString()
            }
        )
        setUnit(unitState, suggestion.unit)
        setCostPrice(
            costPriceState,
            if (suggestion.costPrice % 1.0 == 0.0) {
                suggestion.costPrice.toLong().toString()
            } else {
                suggestion.costPrice.toString()
            }
        )
        // A null selling price gives an empty field, and a present one follows the same
        // whole-number rule as the other numbers.
        setSellingPrice(
            sellingPriceState,
            suggestion.sellingPrice?.let {
                if (it % 1.0 == 0.0) it.toLong().toString() else it.toString()
            }.orEmpty()
        )
        setCategory(categoryState, suggestion.category.orEmpty())
        setIsSellable(isSellableState, suggestion.isSellable)
        // The menu item id is passed with no conversion, so a null id stays null.
        setLinkedMenuItemId(linkedMenuItemIdState, suggestion.menuItemId)
    }
}
