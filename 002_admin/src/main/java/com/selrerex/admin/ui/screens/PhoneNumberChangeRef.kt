/*
 * Function object that hands every edited phone number unchanged to the view model's
 * onPhoneNumberChange.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

internal class PhoneNumberChangeRef(private val viewModel: OwnerAuthViewModel) : (String) -> Unit {
    override fun invoke(phoneNumber: String) = viewModel.onPhoneNumberChange(phoneNumber)
}
