/*
 * Passes every country code it receives straight to the view model's onCountryCodeChange, with no
 * checks or changes.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

internal class CountryCodeChangeRefOnForm(private val viewModel: OwnerAuthViewModel) : (String) -> Unit {
    override fun invoke(countryCode: String) = viewModel.onCountryCodeChange(countryCode)
}
