/*
 * Adds one grid entry per menu item to a lazy grid and draws each one as a square card. The class
 * is itself the grid content function, so it is passed wherever a LazyGridScope block is expected
 * and the grid invokes it. Keys and content types come from helper objects built over the same
 * item list. A card's click goes to the view model, and its inner layout goes to a separate
 * content object along with the category view model and UI state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selrerex.admin.data.local.db.entities.MenuItemEntity
import com.selrerex.admin.ui.viewmodels.CategoryViewModel
import com.selrerex.admin.ui.viewmodels.TableOrderUiState
import com.selrerex.admin.ui.viewmodels.TableOrderViewModel

/**
 * Fills the desktop menu grid with one card per menu item.
 */
internal class DesktopTableOrderItemsGrid(
    private val itemsToDisplay: List<MenuItemEntity>,
    private val viewModel: TableOrderViewModel,
    private val categoryViewModel: CategoryViewModel,
    private val uiState: TableOrderUiState
) : (LazyGridScope) -> Unit {
    /**
     * The count and each index lookup both read itemsToDisplay, which keeps the item positions in
     * step with the cards.
     */
    override fun invoke(scope: LazyGridScope) {
        // A null span leaves every item at the grid's default span of one cell.
        scope.items(
            count = itemsToDisplay.size,
            key = TablesItemKey(ItemKeyFunction, itemsToDisplay),
            span = null,
            contentType = ItemContentTypeLambda(ItemTypeFunction, itemsToDisplay)
        ) { index ->
            val menuItem = itemsToDisplay[index]
            // This one flag sets whether the card can be clicked, its container alpha and its
            // elevation.
            val isAvailable = menuItem.isAvailable

            // Because remember is keyed on viewModel and menuItem, the same click action is reused
            // across recompositions until either of them changes.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clickable(enabled = isAvailable, onClick = remember(viewModel, menuItem) { MenuItemClickAction(viewModel, menuItem) }),
                colors = CardDefaults.cardColors(
                    containerColor = if (isAvailable) {
                        MaterialTheme.colorScheme.surface
                    } else {
                        // An unavailable item shows the surface colour at 60% alpha with no
                        // elevation, so it looks faded and flat.
                        MaterialTheme.colorScheme.surface.copy(alpha = 0.6f)
                    }
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = if (isAvailable) 2.dp else 0.dp
                ),
                content = MenuItemCardContent(menuItem, isAvailable, categoryViewModel, uiState)
            )
        }
    }
}
