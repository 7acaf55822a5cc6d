/*
 * Stores each OTP edit in the view model, then starts verification once the code reaches the
 * expected length.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.State

import com.selrerex.admin.ui.viewmodels.OwnerAuthUiState
import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

internal class OtpInputHandler(
    private val viewModel: OwnerAuthViewModel,
    private val uiState: State<OwnerAuthUiState>
) : (String) -> Unit {
    override fun invoke(newOtp: String) {
        viewModel.onOtpChange(newOtp)
        val expected = uiState.value.otpLength
        // The state is read after onOtpChange. With otpLength 6, the sixth digit verifies, but not
        // while loading.
        if (newOtp.length == expected && !uiState.value.isLoading) {
            viewModel.verifyOtp()
        }
    }
}
