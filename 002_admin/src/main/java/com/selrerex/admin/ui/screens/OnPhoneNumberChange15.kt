package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.AddRestaurantViewModel

/**
 * Same forwarding as OnPhoneNumberChange; both feed one view model handler.
 */
internal class OnPhoneNumberChange15(private val viewModel: AddRestaurantViewModel) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        viewModel.onPhoneNumberChange(phoneNumber)
    }
}
