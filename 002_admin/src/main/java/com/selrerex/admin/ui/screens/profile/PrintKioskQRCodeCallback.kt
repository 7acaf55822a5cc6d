/*
 * Prints the kiosk QR code bitmap held in the dashboard UI state under the title "Self Ordering QR
 * Code" when invoked.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ImageBitmap

import com.selrerex.admin.ui.utils.printImage
import com.selrerex.admin.ui.viewmodels.RestaurantDashboardUiState

/**
 * Callback pour printKioskQRCode
 */
class PrintKioskQRCodeCallback(
    private val uiState: State<RestaurantDashboardUiState>
) : () -> Unit {
    override fun invoke() {
        // The bitmap is read again on each call, and while it is still null no print job is
        // started.
        uiState.value.kioskQRCodeBitmap?.let { bitmap: ImageBitmap ->
            printImage(bitmap, "Self Ordering QR Code")
        }
    }
}
