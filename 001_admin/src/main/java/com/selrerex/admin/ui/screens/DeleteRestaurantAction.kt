/*
 * Confirms a pending deletion by soft-deleting the stored restaurant's id through the view model,
 * then clearing the pending state to null.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

import com.selrerex.admin.network.Restaurant
import com.selrerex.admin.ui.viewmodels.DashboardViewModel

internal class DeleteRestaurantAction(
    private val viewModel: DashboardViewModel,
    private val restaurantToDeleteState: MutableState<Restaurant?>
) : () -> Unit {
    override fun invoke() {
        // If nothing is pending, checkNotNull throws IllegalStateException and the state is left
        // unchanged.
        viewModel.softDeleteRestaurant(checkNotNull(getRestaurantToDelete(restaurantToDeleteState)).id)
        setRestaurantToDelete(restaurantToDeleteState, null)
    }
}
