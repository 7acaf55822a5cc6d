/*
 * Callback that forwards each new sort-by-stock string to setSortByStock with the held state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class SortByStockChange(private val sortByStockState: MutableState<String>) :
    Function1<String, Unit> {
    override fun invoke(v: String) {
        setSortByStock(sortByStockState, v)
    }
}
