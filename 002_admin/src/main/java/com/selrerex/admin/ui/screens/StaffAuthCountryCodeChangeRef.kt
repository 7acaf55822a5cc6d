/*
 * Wraps StaffAuthViewModel.onCountryCodeChange as a string callback, passing each country code
 * through unchanged.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.StaffAuthViewModel

internal class StaffAuthCountryCodeChangeRef(
    private val viewModel: StaffAuthViewModel
) : (String) -> Unit {
    override fun invoke(countryCode: String) {
        viewModel.onCountryCodeChange(countryCode)
    }
}
