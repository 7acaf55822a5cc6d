/*
 * Wraps an OwnerAuthViewModel as a one-argument callback that passes each new country code
 * straight to onCountryCodeChange.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

internal class OwnerAuthCountryCodeChangeAction(
  private val viewModel: OwnerAuthViewModel
) : (String) -> Unit {
  override fun invoke(countryCode: String) {
    viewModel.onCountryCodeChange(countryCode)
  }
}
