/*
 * Calls the view model's requestOtp with no arguments, unlike the channel variant.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.StaffAuthViewModel

internal class StaffAuthRequestOtpAction(
  private val viewModel: StaffAuthViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.requestOtp()
  }
}
