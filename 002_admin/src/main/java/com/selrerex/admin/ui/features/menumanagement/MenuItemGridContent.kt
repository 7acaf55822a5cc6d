/*
 * Draws one cell of a lazy grid of menu items as a clickable card. The cell takes its item from
 * the list by index and styles the card by whether the item is available. It passes the inner
 * layout to menuItemCardBody with the same offline flag, scope, view model and messages. A click
 * either shows the offline editing message in a snackbar or hands the item to the editor by
 * setting the two shared states.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrerex.admin.network.Category
import com.selrerex.admin.network.MenuItem
import com.selrerex.admin.ui.viewmodels.CategoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MenuItemGridContent(
    private val items: List<Any?>,
    private val isOffline: Boolean,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val cannotEditOfflineMsg: String,
    private val isAddingMenuItemToCategory: MutableState<Boolean>,
    private val editingMenuItem: MutableState<MenuItem?>,
    private val cannotUpdateAvailabilityOfflineMsg: String,
    private val viewModel: CategoryViewModel,
    private val selectedCategory: Category,
    private val currencySymbol: String?
) {

    @Composable
    operator fun invoke(lazyGridItemScope: LazyGridItemScope, index: Int) {
        // Every entry reached here must be a MenuItem; any other value, including null, makes the
        // cast throw.
        val menuItem = items[index] as MenuItem
        val isAvailable = menuItem.isAvailable
        // aspectRatio(1f) makes each card square at the full cell width.
        val modifier = Modifier.fillMaxWidth().aspectRatio(1f, false)
        // Editing is blocked while offline; otherwise the item opens in the editor
        val onClick: () -> Unit = remember(isOffline, scope, snackbarHostState, cannotEditOfflineMsg, menuItem) {
            {
                if (isOffline) {
                    scope.launch { snackbarHostState.showSnackbar(cannotEditOfflineMsg) }
                } else {
                    editingMenuItem.value = menuItem
                    isAddingMenuItemToCategory.value = true
                }
            }
        }

        // Unavailable items are dimmed. They use the same surfaceVariant color at 60% alpha, and
        // their elevation drops from 2.dp to 0.dp.
        val containerColor = if (isAvailable) {
            MaterialTheme.colorScheme.surfaceVariant
        } else {
            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
        }

        val cardColors = CardDefaults.cardColors(containerColor = containerColor)
        val cardElevation = CardDefaults.cardElevation(
            defaultElevation = if (isAvailable) 2.dp else 0.dp
        )
        
        Card(
            modifier = modifier.clickable(onClick = onClick),
            colors = cardColors,
            elevation = cardElevation
        ) {
            menuItemCardBody(menuItem, isAvailable, isOffline, scope, snackbarHostState, cannotUpdateAvailabilityOfflineMsg, viewModel, selectedCategory, currencySymbol)
        }
    }
}
