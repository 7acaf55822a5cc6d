/*
 * Immutable snapshot of the printer screen, holding three separate device lists, the chosen
 * printer's address and name, and busy flags.
 */
package com.selrerex.admin.ui.viewmodels

/**
 * Every property has a default, so PrinterUiState() means no devices listed, nothing selected, no
 * operation running and no error.
 */
data class PrinterUiState(
    val pairedDevices: List<PrinterDevice> = emptyList(),
    val discoveredDevices: List<PrinterDevice> = emptyList(),
    val usbDevices: List<PrinterDevice> = emptyList(),
    val selectedPrinterAddress: String? = null,
    val selectedPrinterName: String? = null,
    val isUsbPrinter: Boolean = false,
    val isScanning: Boolean = false,
    val isPairing: Boolean = false,
    val isTestingPrint: Boolean = false,
    val testPrintStatus: String? = null,
    val error: String? = null
)
