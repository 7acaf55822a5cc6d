/*
 * Implements BarcodeScannerProvider by forwarding both callbacks unchanged to the BarcodeScanner
 * composable.
 */
package com.selrerex.admin.ui.utils

import androidx.compose.runtime.Composable

class DesktopBarcodeScannerProvider : BarcodeScannerProvider {
    @Composable
    override fun Content(onBarcodeScanned: (String) -> Unit, onDismiss: () -> Unit) {
        BarcodeScanner(onBarcodeScanned, onDismiss)
    }
}
