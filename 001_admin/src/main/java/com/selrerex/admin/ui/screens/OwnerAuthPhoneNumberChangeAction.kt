/*
 * Wraps an OwnerAuthViewModel as a one-argument callback that passes each edited phone number
 * straight to onPhoneNumberChange.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

internal class OwnerAuthPhoneNumberChangeAction(
  private val viewModel: OwnerAuthViewModel
) : (String) -> Unit {
  override fun invoke(phoneNumber: String) {
    viewModel.onPhoneNumberChange(phoneNumber)
  }
}
