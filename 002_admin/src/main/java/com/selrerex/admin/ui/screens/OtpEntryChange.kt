/*
 * Handles OTP input: it stores each edit in the view model and submits verification on its own
 * once the code reaches the configured length.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.State

import com.selrerex.admin.ui.viewmodels.ChefAuthUiState
import com.selrerex.admin.ui.viewmodels.ChefAuthViewModel

internal class OtpEntryChange(
    private val viewModel: ChefAuthViewModel,
    private val uiState: State<ChefAuthUiState>
) : Function1<String, Unit> {
    override fun invoke(newOtp: String) {
        viewModel.onOtpChange(newOtp)
        // Verify automatically once the full code has been entered
        val expectedDigits = uiState.value.otpLength
        // The length must match exactly, so with otpLength 6 the sixth digit triggers verifyOtp,
        // and nothing fires while a request is loading.
        if (newOtp.length == expectedDigits && !uiState.value.isLoading) {
            viewModel.verifyOtp()
        }
    }
}
