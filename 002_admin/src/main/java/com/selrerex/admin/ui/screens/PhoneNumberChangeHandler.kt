/*
 * Wraps the view model as a plain String function so phone-number input reaches
 * onPhoneNumberChange.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

private class PhoneNumberChangeHandler(private val viewModel: OwnerAuthViewModel) : (String) -> Unit {
    override fun invoke(number: String) {
        viewModel.onPhoneNumberChange(number)
    }
}
