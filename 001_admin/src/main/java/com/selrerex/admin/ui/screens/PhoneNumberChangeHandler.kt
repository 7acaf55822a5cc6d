/*
 * Turns a text-change callback into a call that sends each new phone number value to the view
 * model.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

internal class PhoneNumberChangeHandler(
    private val viewModel: OwnerAuthViewModel
) : (String) -> Unit {
    override fun invoke(p0: String) {
        viewModel.onPhoneNumberChange(p0)
    }
}
