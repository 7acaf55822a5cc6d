package com.selrerex.admin.ui.screens

import androidx.compose.runtime.State

import com.selrerex.admin.ui.viewmodels.StaffAuthUiState
import com.selrerex.admin.ui.viewmodels.StaffAuthViewModel

/**
 * Triggers OTP verification only when no request is in progress.
 */
internal class StaffAuthVerifyOtpIfIdle(
    private val viewModel: StaffAuthViewModel,
    private val uiState: State<StaffAuthUiState>
) : () -> Unit {
    override fun invoke() {
        // Guards manual submits the same way auto-verify does, so repeated taps while loading are
        // dropped.
        if (!authUiState(uiState).isLoading) {
            viewModel.verifyOtp()
        }
    }
}
