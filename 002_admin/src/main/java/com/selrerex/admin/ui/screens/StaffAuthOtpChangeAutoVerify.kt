package com.selrerex.admin.ui.screens

import androidx.compose.runtime.State

import com.selrerex.admin.ui.viewmodels.StaffAuthUiState
import com.selrerex.admin.ui.viewmodels.StaffAuthViewModel

/**
 * Updates the OTP field and auto-submits once the expected length is reached
 * and no request is in progress.
 */
internal class StaffAuthOtpChangeAutoVerify(
    private val viewModel: StaffAuthViewModel,
    private val uiState: State<StaffAuthUiState>
) : (String) -> Unit {
    override fun invoke(otp: String) {
        viewModel.onOtpChange(otp)
        // Needs an exact length match, so shorter or longer codes never auto-submit; the loading
        // check prevents a duplicate verifyOtp call.
        if (otp.length == authUiState(uiState).otpLength && !authUiState(uiState).isLoading) {
            viewModel.verifyOtp()
        }
    }
}
