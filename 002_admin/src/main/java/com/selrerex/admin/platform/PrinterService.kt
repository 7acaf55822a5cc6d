package com.selrerex.admin.platform

import com.selrerex.admin.ui.viewmodels.PrinterDevice

/**
 * Abstracts a receipt printer. A printer is found through Bluetooth pairing or discovery, or
 * through USB permission, and its address is stored. Receipts are then printed, or the cash drawer
 * opened, at an address. Boolean results report success.
 */
interface PrinterService {
    suspend fun getSavedPrinterAddress(): String?
    suspend fun savePrinterAddress(address: String)

    suspend fun getPairedBluetoothDevices(): List<PrinterDevice>
    /**
     * Discovered devices arrive through onDeviceDiscovered, not as a return value, and
     * onDiscoveryFinished marks the end of the scan.
     */
    suspend fun startBluetoothDiscovery(
        onDeviceDiscovered: (PrinterDevice) -> Unit,
        onDiscoveryFinished: () -> Unit
    )
    suspend fun stopBluetoothDiscovery()
    suspend fun pairAndConnectBluetoothDevice(device: PrinterDevice): Boolean

    suspend fun getConnectedUsbDevices(): List<PrinterDevice>
    suspend fun requestUsbPermission(device: PrinterDevice): Boolean

    suspend fun printReceipt(printerAddress: String, receiptText: String): Boolean
    suspend fun printTestReceipt(): Boolean
    suspend fun openCashDrawer(printerAddress: String): Boolean
    suspend fun clearSelectedPrinter()
}
