/*
 * A switch handler bound to one menu item: each call converts the item to its network form and
 * sends it, with the item's category id, to the category view model's availability toggle.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.data.local.db.entities.MenuItemEntity
import com.selrerex.admin.ui.viewmodels.CategoryViewModel
import com.selrerex.admin.ui.viewmodels.toNetworkMenuItem

internal class MenuItemAvailabilityToggle(
    private val categoryViewModel: CategoryViewModel,
    private val menuItem: MenuItemEntity
) : (Boolean) -> Unit {
    override fun invoke(isAvailable: Boolean) {
        categoryViewModel.toggleMenuItemAvailability(menuItem.categoryId, menuItem.toNetworkMenuItem())
    }
}
