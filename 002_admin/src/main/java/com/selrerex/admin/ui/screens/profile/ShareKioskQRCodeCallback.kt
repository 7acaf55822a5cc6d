/*
 * Shares the kiosk QR code bitmap from the current dashboard UI state, labelled "Self Ordering QR
 * Code", each time it is invoked.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.State

import com.selrerex.admin.ui.utils.shareImage
import com.selrerex.admin.ui.viewmodels.RestaurantDashboardUiState

/**
 * Callback pour shareKioskQRCode
 */
class ShareKioskQRCodeCallback(
    private val uiState: State<RestaurantDashboardUiState>
) : () -> Unit {
    override fun invoke() {
        // A null bitmap means the share step is skipped and nothing happens.
        uiState.value.kioskQRCodeBitmap?.let { bitmap ->
            shareImage(bitmap, "Self Ordering QR Code")
        }
    }
}
