/*
 * Manual verify callback that calls verifyOtp only while the current UI state is not loading, so
 * taps during a running request are ignored.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.State
import com.selrerex.admin.ui.viewmodels.StaffAuthUiState
import com.selrerex.admin.ui.viewmodels.StaffAuthViewModel

internal class StaffAuthVerifyOtpAction(
  private val viewModel: StaffAuthViewModel,
  private val uiState: State<StaffAuthUiState>
) : () -> Unit {
  override fun invoke() {
    if (!uiState.value.isLoading) {
      viewModel.verifyOtp()
    }
  }
}
