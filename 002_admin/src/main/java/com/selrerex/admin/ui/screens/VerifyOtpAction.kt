/*
 * Action that verifies the entered OTP on demand, doing nothing while the current UI state reports
 * loading.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.State

import com.selrerex.admin.ui.viewmodels.OwnerAuthUiState
import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

internal class VerifyOtpAction(
    private val viewModel: OwnerAuthViewModel,
    private val uiState: State<OwnerAuthUiState>
) : () -> Unit {
    override fun invoke() {
        if (!uiState.value.isLoading) viewModel.verifyOtp()
    }
}
