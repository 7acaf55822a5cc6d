/*
 * Wraps AddRestaurantViewModel.saveRestaurant as a no-argument click callback bound to one view
 * model.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.AddRestaurantViewModel

/**
 * Every click triggers saveRestaurant; nothing here blocks repeated taps.
 */
internal class OnSaveRestaurant(private val viewModel: AddRestaurantViewModel) : () -> Unit {
    /**
     * Nothing is returned or checked.
     */
    override fun invoke() {
        viewModel.saveRestaurant()
    }
}
