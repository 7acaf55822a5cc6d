/*
 * Wraps a StaffAuthViewModel as a one-argument callback that passes each edited phone number
 * straight to onPhoneNumberChange.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.StaffAuthViewModel

internal class StaffAuthPhoneNumberChangeAction(
  private val viewModel: StaffAuthViewModel
) : (String) -> Unit {
  override fun invoke(phoneNumber: String) {
    viewModel.onPhoneNumberChange(phoneNumber)
  }
}
