/*
 * Desktop printer service that keeps the selected address only in memory, reports no Bluetooth or
 * USB devices, and writes receipts and cash-drawer events to standard output. Before any save, or
 * after clearSelectedPrinter, the address reads back as the fixed mock name, so callers never
 * receive null.
 */
package com.selrerex.admin.di

import com.selrerex.admin.platform.PrinterService
import com.selrerex.admin.ui.viewmodels.PrinterDevice

class DesktopPrinterService : PrinterService {

    private var currentAddress: String? = null

    override suspend fun getSavedPrinterAddress(): String? {
        // Falls back to a mock printer when nothing has been selected
        return currentAddress ?: "DESKTOP_MOCK_PRINTER"
    }

    override suspend fun savePrinterAddress(address: String) {
        currentAddress = address
        println("🖨️ MOCK: Saved printer address -> $address")
    }

    override suspend fun clearSelectedPrinter() {
        currentAddress = null
        println("🖨️ MOCK: Cleared printer selection")
    }

    override suspend fun getPairedBluetoothDevices(): List<PrinterDevice> {
        // Return empty for desktop
        return emptyList()
    }

    override suspend fun getConnectedUsbDevices(): List<PrinterDevice> {
        return emptyList()
    }

    /**
     * The address is not used; the receipt text is printed as given and the result is always true.
     */
    override suspend fun printReceipt(printerAddress: String, receiptText: String): Boolean {
        println("🖨️ ===== PRINTING TO MAC CONSOLE =====")
        println(receiptText)
        println("🖨️ ===================================")
        return true
    }

    override suspend fun openCashDrawer(printerAddress: String): Boolean {
        println("💵 MOCK: Open cash drawer triggered for printer: $printerAddress")
        return true
    }
}
