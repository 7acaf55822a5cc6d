/*
 * Adapts requestOtp to a one-argument callback, passing the chosen channel string through
 * unchanged.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.StaffAuthViewModel

internal class StaffAuthRequestOtpChannelAction(
  private val viewModel: StaffAuthViewModel
) : (String) -> Unit {
  override fun invoke(channel: String) {
    viewModel.requestOtp(channel)
  }
}
