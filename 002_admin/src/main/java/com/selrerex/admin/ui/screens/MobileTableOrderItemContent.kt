/*
 * Renders one menu item as a card in a lazy grid cell, taking the item from the shared list by the
 * grid's index. A tap on an available card converts the entity to its network form and adds it to
 * the view model's cart. The card body is delegated to MobileTableOrderItemBody, which gets the
 * same availability flag, the category view model and the UI state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selrerex.admin.data.local.db.entities.MenuItemEntity
import com.selrerex.admin.ui.viewmodels.toNetworkMenuItem
import com.selrerex.admin.ui.viewmodels.CategoryViewModel
import com.selrerex.admin.ui.viewmodels.TableOrderUiState
import com.selrerex.admin.ui.viewmodels.TableOrderViewModel

// Grid cell for one menu item; unavailable items are dimmed, flat and not clickable.
class MobileTableOrderItemContent(
    private val items: List<MenuItemEntity>,
    private val viewModel: TableOrderViewModel,
    private val categoryViewModel: CategoryViewModel,
    private val uiState: com.selrerex.admin.ui.viewmodels.TableOrderUiState,
) {

    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // The grid's item count must match items.size, because an index outside the list throws
        // here.
        val item = items[index]
        // This one flag drives the tap, the colour, the elevation and the body, so all four stay
        // consistent.
        val isAvailable = item.isAvailable

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = isAvailable) {
                    // The conversion runs on each tap, and the cart only receives the network
                    // model, not the database entity.
                    viewModel.addToCart(item.toNetworkMenuItem())
                },
            colors = CardDefaults.cardColors(
                containerColor = if (isAvailable)
                    MaterialTheme.colorScheme.surface
                else
                    MaterialTheme.colorScheme.surface.copy(alpha = 0.6f)
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = if (isAvailable) 2.dp else 0.dp
            ),
            content = {
                MobileTableOrderItemBody(item, isAvailable, categoryViewModel, uiState)(this)
            }
        )
    }
}
