/*
 * Copies the kiosk QR data string from the dashboard UI state to the clipboard, reading the
 * state's current value each time it is invoked.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.State

import com.selrerex.admin.ui.utils.copyToClipboard
import com.selrerex.admin.ui.viewmodels.RestaurantDashboardUiState

/**
 * Callback pour copyKioskQRData
 */
class CopyKioskQRDataCallback(
    private val uiState: State<RestaurantDashboardUiState>
) : () -> Unit {
    override fun invoke() {
        // When kioskQRData is null, nothing is copied and the call returns quietly.
        uiState.value.kioskQRData?.let { data ->
            copyToClipboard(data)
        }
    }
}
