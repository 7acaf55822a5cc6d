/*
 * Adapts the chef auth view model to a one-argument callback that passes each country code to
 * onCountryCodeChange unchanged.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.ChefAuthViewModel

internal class CountryCodeChange(
    private val viewModel: ChefAuthViewModel
) : Function1<String, Unit> {
    override fun invoke(countryCode: String) {
        viewModel.onCountryCodeChange(countryCode)
    }
}
