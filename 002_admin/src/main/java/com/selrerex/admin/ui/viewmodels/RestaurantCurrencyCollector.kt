/*
 * Turns each emitted restaurant into the country and currency symbol kept in the UI state.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.data.local.db.entities.RestaurantEntity
import com.selrerex.admin.ui.utils.CountryPhoneHelper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class RestaurantCurrencyCollector(private val viewModel: TablesViewModel) : FlowCollector<RestaurantEntity?> {
    override suspend fun emit(value: RestaurantEntity?) {
        // A null restaurant passes null for both arguments to the helper and clears the country in
        // the UI state.
        val symbol = CountryPhoneHelper.getCurrencySymbol(value?.country, value?.currencyCode)
        viewModel._uiState.update { it.copy(country = value?.country, currencySymbol = symbol) }
    }
}
