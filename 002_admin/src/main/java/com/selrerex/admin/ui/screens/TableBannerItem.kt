/*
 * Renders the table-order banner as one lazy list item, showing the count of table orders in the
 * UI state and whether the banner is expanded.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.selrerex.admin.ui.viewmodels.ChefUiState

internal class TableBannerItem(
    private val uiState: ChefUiState,
    private val isTableBannerExpanded: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The toggle flips the same flag read here, so this item recomposes.
        TableOrderBanner(
            tableOrderCount = uiState.tableOrders.size,
            isExpanded = isTableBannerExpanded.value,
            onToggle = ToggleTableBannerAction(isTableBannerExpanded),
        )
    }
}
