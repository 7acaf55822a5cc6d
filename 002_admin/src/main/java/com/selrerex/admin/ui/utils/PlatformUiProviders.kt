package com.selrerex.admin.ui.utils

/**
 * Each provider is created once when this object initializes, then shared.
 */
actual object PlatformUiProviders {
    actual val menuScannerProvider: MenuScannerProvider = DesktopMenuScannerProvider()
    actual val barcodeScannerProvider: BarcodeScannerProvider = DesktopBarcodeScannerProvider()
    actual val photoPickerProvider: PhotoPickerProvider = DesktopPhotoPickerProvider()
    actual val menuScannerPickerProvider: MenuScannerPickerProvider = DesktopMenuScannerPickerProvider()
}
