/*
 * A no-argument callback that calls verifyOtp directly, with no length or loading check.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

internal class OwnerAuthVerifyOtpAction(
  private val viewModel: OwnerAuthViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.verifyOtp()
  }
}
