/*
 * Manual verify action that calls verifyOtp only while the current UI state is not loading, so
 * taps during a pending request do nothing.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.State

import com.selrerex.admin.ui.viewmodels.ChefAuthUiState
import com.selrerex.admin.ui.viewmodels.ChefAuthViewModel

internal class VerifyOtpIfIdle(
    private val viewModel: ChefAuthViewModel,
    private val uiState: State<ChefAuthUiState>
) : Function0<Unit> {
    override fun invoke() {
        if (!uiState.value.isLoading) {
            viewModel.verifyOtp()
        }
    }
}
