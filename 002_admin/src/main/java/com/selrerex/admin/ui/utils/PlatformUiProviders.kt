/*
 * Binds each platform UI interface to its desktop implementation; the instances are created once,
 * when the object is first accessed, and then shared.
 */
package com.selrerex.admin.ui.utils

object PlatformUiProviders {
    val menuScannerProvider: MenuScannerProvider = DesktopMenuScannerProvider()
    val barcodeScannerProvider: BarcodeScannerProvider = DesktopBarcodeScannerProvider()
    val photoPickerProvider: PhotoPickerProvider = DesktopPhotoPickerProvider()
    val menuScannerPickerProvider: MenuScannerPickerProvider = DesktopMenuScannerPickerProvider()
}
