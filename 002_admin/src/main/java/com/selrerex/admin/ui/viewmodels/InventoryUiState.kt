/*
 * Immutable inventory-screen state: loading and error values, inventory and menu lists, one lookup
 * result, and scanner selection with paired and USB device lists.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.InventoryItem
import com.selrerex.admin.network.MenuItem

/**
 * All fields have defaults, so InventoryUiState() is the starting state, and changes go through
 * copy into a new instance.
 */
data class InventoryUiState(
    val isLoading: Boolean = false,
    val items: List<InventoryItem> = emptyList(),
    val allItems: List<InventoryItem> = emptyList(),
    val menuItems: List<MenuItem> = emptyList(),
    val error: String? = null,
    val lookupResult: InventoryItem? = null,
    val isScanning: Boolean = false,
    val scanningError: String? = null,
    val isExternalScanner: Boolean = false,
    val selectedScannerAddress: String? = null,
    val selectedScannerName: String? = null,
    val isUsbScanner: Boolean = false,
    val pairedScanners: List<PrinterDevice> = emptyList(),
    val usbScanners: List<PrinterDevice> = emptyList(),
    val currencySymbol: String = ""
)
