/*
 * Wraps a StaffAuthViewModel as a one-argument callback that passes each new country code straight
 * to onCountryCodeChange.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.StaffAuthViewModel

internal class StaffAuthCountryCodeChangeAction(
  private val viewModel: StaffAuthViewModel
) : (String) -> Unit {
  override fun invoke(countryCode: String) {
    viewModel.onCountryCodeChange(countryCode)
  }
}
