/*
 * Adapts AddRestaurantViewModel.onPhoneNumberChange into a callback that fits wherever a (String)
 * -> Unit is expected.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.AddRestaurantViewModel

/**
 * Forwards every phone number edit, including empty text, straight to the view model.
 */
internal class OnPhoneNumberChange(private val viewModel: AddRestaurantViewModel) : (String) -> Unit {
    /**
     * One call for each edit.
     */
    override fun invoke(phoneNumber: String) {
        viewModel.onPhoneNumberChange(phoneNumber)
    }
}
