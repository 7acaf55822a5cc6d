/*
 * Sets up the add-restaurant view model from its input: it either edits an existing restaurant or
 * starts a new entry with the user's phone.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.utils.HelpTargetManager
import com.selrerex.admin.ui.viewmodels.AddRestaurantViewModel

internal suspend fun applyInitialInput(
    restaurantId: String?,
    viewModel: AddRestaurantViewModel,
    userPhone: String?
) {
    HelpTargetManager.setCurrentScreenHelpKey("add_restaurant")
    // Null, empty or whitespace-only ids, such as "  ", start a new entry.
    if (!restaurantId.isNullOrBlank()) {
        viewModel.setEditRestaurant(restaurantId)
    } else {
        viewModel.setInitialPhoneNumber(userPhone)
    }
}
