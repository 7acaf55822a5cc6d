package com.selrerex.admin.ui.utils

import androidx.compose.runtime.Composable

/**
 * A provider to inject platform-specific barcode scanning UI.
 */
interface BarcodeScannerProvider {
    /**
     * Each platform supplies its own composable scanner UI through this.
     */
    @Composable
    fun Content(onResult: (String) -> Unit, onBack: () -> Unit)
}
