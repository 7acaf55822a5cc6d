/*
 * Handles the availability switch for one menu item. While offline it only shows the configured
 * message in a snackbar and changes nothing; online, it asks the category view model to toggle the
 * item within the selected category.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.material3.SnackbarHostState
import com.selrerex.admin.network.Category
import com.selrerex.admin.network.MenuItem
import com.selrerex.admin.ui.viewmodels.CategoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AvailabilityToggleHandler(
    private val isOffline: Boolean,
    private val scope: CoroutineScope,
    private val viewModel: CategoryViewModel,
    private val selectedCategory: Category,
    private val menuItem: MenuItem,
    private val snackbarHostState: SnackbarHostState,
    private val cannotUpdateAvailabilityOfflineMsg: String
) : Function1<Boolean, Unit> {

    override fun invoke(isAvailable: Boolean) {
        if (isOffline) {
            // showSnackbar suspends, so it runs in a coroutine launched from the given scope.
            scope.launch { snackbarHostState.showSnackbar(cannotUpdateAvailabilityOfflineMsg) }
        } else {
            viewModel.toggleMenuItemAvailability(selectedCategory.id, menuItem)
        }
    }
}
