/*
 * Implements PrinterService for the desktop by printing everything to standard output instead of
 * talking to a device. Its one piece of state is savedAddress: savePrinterAddress,
 * pairAndConnectBluetoothDevice and requestUsbPermission set it, and clearSelectedPrinter resets
 * it to null. getSavedPrinterAddress and printTestReceipt read it, and both fall back to
 * "DESKTOP_CONSOLE". Every Boolean operation here returns true.
 */
package com.selrerex.admin.platform

import com.selrerex.admin.ui.viewmodels.PrinterDevice

class DesktopPrinterService : PrinterService {
    /**
     * Null until a device is saved, and held only in this instance's memory.
     */
    private var savedAddress: String? = null

    // Falls back to the console when nothing has been selected, as the desktop has no printer to find.
    override suspend fun getSavedPrinterAddress(): String? = savedAddress ?: "DESKTOP_CONSOLE"

    override suspend fun savePrinterAddress(address: String) {
        savedAddress = address
        println("🖨️ Desktop Mock: Saved printer $address")
    }

    override suspend fun getPairedBluetoothDevices(): List<PrinterDevice> = emptyList()

    override suspend fun startBluetoothDiscovery(
        onDeviceDiscovered: (PrinterDevice) -> Unit,
        onDiscoveryFinished: () -> Unit
    ) {
        // No devices are reported, so onDeviceDiscovered is never called, but onDiscoveryFinished
        // still runs at once so a caller waiting for the end of the scan is released.
        println("🖨️ Desktop Mock: Scanning for Bluetooth devices...")
        onDiscoveryFinished()
    }

    override suspend fun stopBluetoothDiscovery() {
        println("🖨️ Desktop Mock: Stopped Bluetooth discovery.")
    }

    override suspend fun pairAndConnectBluetoothDevice(device: PrinterDevice): Boolean {
        println("🖨️ Desktop Mock: Paired with ${device.name} (${device.id})")
        // Pairing also selects the device, so getSavedPrinterAddress returns device.id afterwards.
        savePrinterAddress(device.id)
        return true
    }

    /** The console, offered as the one attached printer so that a desktop can select it. */
    override suspend fun getConnectedUsbDevices(): List<PrinterDevice> = listOf(PrinterDevice("DESKTOP_CONSOLE", "Console printer", isPaired = true))

    override suspend fun requestUsbPermission(device: PrinterDevice): Boolean {
        println("🖨️ Desktop Mock: USB Permission granted for ${device.name}")
        // This stores the id the same way pairing does, so picking the console entry from
        // getConnectedUsbDevices saves "DESKTOP_CONSOLE".
        savePrinterAddress(device.id)
        return true
    }

    override suspend fun printReceipt(printerAddress: String, receiptText: String): Boolean {
        // printerAddress only shows up in this banner, and receiptText is printed unchanged.
        println("🖨️ ===== PRINTING TO MAC CONSOLE ($printerAddress) =====")
        println(receiptText)
        println("🖨️ ===================================")
        return true
    }

    override suspend fun printTestReceipt(): Boolean {
        val testReceipt = buildString {
            appendLine("================================")
            appendLine("           CHEFORDERS           ")
            appendLine("      PRINTER TEST SUCCESS      ")
            appendLine("================================")
            appendLine("Date: ${java.time.LocalDateTime.now()}")
            appendLine("Status: Ready to print tickets!")
            appendLine("--------------------------------")
        }
        // This uses the same fallback as getSavedPrinterAddress, so a test print works even before
        // any printer is chosen.
        return printReceipt(savedAddress ?: "DESKTOP_CONSOLE", testReceipt)
    }

    override suspend fun openCashDrawer(printerAddress: String): Boolean {
        println("🖨️ ===== KICKING CASH DRAWER ON DESKTOP ($printerAddress) =====")
        // Only a text line is logged, and no bytes are sent anywhere.
        println("ESC/POS: sending pulse to drawer pin (0x1B, 0x70, 0x00, 0x19, 0xFA)")
        return true
    }

    override suspend fun clearSelectedPrinter() {
        // Afterwards getSavedPrinterAddress returns "DESKTOP_CONSOLE" again, not null.
        savedAddress = null
    }
}
