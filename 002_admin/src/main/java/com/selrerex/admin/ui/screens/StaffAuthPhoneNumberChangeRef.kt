/*
 * Wraps StaffAuthViewModel.onPhoneNumberChange as a string callback, passing each typed number
 * through unchanged.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.StaffAuthViewModel

internal class StaffAuthPhoneNumberChangeRef(
    private val viewModel: StaffAuthViewModel
) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        viewModel.onPhoneNumberChange(phoneNumber)
    }
}
