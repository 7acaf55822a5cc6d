/*
 * Forwards each OTP edit to the view model, then starts verification right away if the edited
 * text's length exactly equals otpLength in the current UI state, with no loading check.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.State
import com.selrerex.admin.ui.viewmodels.OwnerAuthUiState
import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

internal class OwnerAuthOtpChangeListener(
  private val viewModel: OwnerAuthViewModel,
  private val uiState: State<OwnerAuthUiState>
) : (String) -> Unit {
  override fun invoke(newOtp: String) {
    viewModel.onOtpChange(newOtp)
    val expectedLength = uiState.value.otpLength
    if (newOtp.length == expectedLength) {
      viewModel.verifyOtp()
    }
  }
}
