/*
 * Forwards each OTP edit to the staff view model, then auto-verifies when the code reaches its
 * expected length and nothing is loading.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.State
import com.selrerex.admin.ui.viewmodels.StaffAuthUiState
import com.selrerex.admin.ui.viewmodels.StaffAuthViewModel

internal class StaffAuthOtpChangeListener(
  private val viewModel: StaffAuthViewModel,
  private val uiState: State<StaffAuthUiState>
) : (String) -> Unit {
  override fun invoke(newOtp: String) {
    viewModel.onOtpChange(newOtp)
    // A verification id means a 6-digit code; otherwise the code has 4 digits.
    val expectedLength = if (uiState.value.verificationId.isNullOrEmpty()) {
      4
    } else {
      6
    }
    // Exact match only: with no verification id, a pasted 5-digit code gives 5 != 4 and is not
    // verified.
    if (newOtp.length == expectedLength && !uiState.value.isLoading) {
      viewModel.verifyOtp()
    }
  }
}
