/*
 * Adapts the chef auth view model to a callback that passes each phone number to
 * onPhoneNumberChange unchanged.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.ChefAuthViewModel

internal class PhoneNumberChange(
    private val viewModel: ChefAuthViewModel
) : Function1<String, Unit> {
    override fun invoke(phoneNumber: String) {
        viewModel.onPhoneNumberChange(phoneNumber)
    }
}
