/*
 * Dismisses the delete confirmation by clearing the pending restaurant to null, without deleting
 * anything.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

import com.selrerex.admin.network.Restaurant

internal class DismissDeleteRestaurantClick(
    private val restaurantToDeleteState: MutableState<Restaurant?>
) : () -> Unit {
    override fun invoke() {
        setRestaurantToDelete(restaurantToDeleteState, null)
    }
}
