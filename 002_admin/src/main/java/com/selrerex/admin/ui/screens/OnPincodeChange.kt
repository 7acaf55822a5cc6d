/*
 * Adapts AddRestaurantViewModel.onPincodeChange into a callback that fits wherever a (String) ->
 * Unit is expected.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.AddRestaurantViewModel

/**
 * Passes the pincode text on unchanged, with no trimming or checking here.
 */
internal class OnPincodeChange(private val viewModel: AddRestaurantViewModel) : (String) -> Unit {
    /**
     * One call per edit.
     */
    override fun invoke(pincode: String) {
        viewModel.onPincodeChange(pincode)
    }
}
