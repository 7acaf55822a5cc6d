/*
 * Keeps the printer settings screen state in one immutable state flow and turns user actions into
 * suspending calls on the printer service, each run in the view model's scope. Construction loads
 * the saved printer, the paired Bluetooth list and the connected USB list. Later actions re-read
 * the saved address instead of setting the selection directly. Pairing, USB authorization and test
 * printing set a busy flag before calling the service and clear it afterwards, and every state
 * change goes through update so that edits from coroutines and discovery callbacks combine rather
 * than overwrite one another.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.platform.PrinterService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PrinterViewModel(
    private val printerService: PrinterService
) : ViewModel() {

    /**
     * This is the only writable copy of the state, and uiState exposes it read-only so the screen
     * cannot change it.
     */
    private val _uiState = MutableStateFlow(PrinterUiState())
    val uiState: StateFlow<PrinterUiState> = _uiState.asStateFlow()

    init {
        refreshSelectedPrinter()
        fetchPairedDevices()
        fetchUsbDevices()
    }

    /**
     * The label comes only from the shape of the address, not from the device lists:
     * "AA:BB:CC:DD:EE:FF" gives "Saved Bluetooth Printer", and an address without a colon gives
     * the USB label.
     */
    fun refreshSelectedPrinter() {
        viewModelScope.launch {
            val savedAddr = printerService.getSavedPrinterAddress()
            if (!savedAddr.isNullOrEmpty()) {
                // Bluetooth addresses are MACs containing ':'; anything else is treated as USB
                val isLikelyUsb = !savedAddr.contains(":")
                _uiState.update { it.copy(
                    selectedPrinterAddress = savedAddr,
                    selectedPrinterName = if (isLikelyUsb) "Saved USB Printer" else "Saved Bluetooth Printer",
                    isUsbPrinter = isLikelyUsb
                ) }
            } else {
                // isUsbPrinter keeps its earlier value when no address is saved.
                _uiState.update { it.copy(selectedPrinterAddress = null, selectedPrinterName = null) }
            }
        }
    }

    fun clearSelectedPrinter() {
        viewModelScope.launch {
            // Refreshing after clearing makes the now missing address appear as no selection.
            printerService.clearSelectedPrinter()
            refreshSelectedPrinter()
        }
    }

    fun fetchPairedDevices() {
        viewModelScope.launch {
            val paired = printerService.getPairedBluetoothDevices()
            // Every device from this list is marked paired, whatever flag the service returned.
            _uiState.update { it.copy(pairedDevices = paired.map { device -> device.copy(isPaired = true) }) }
        }
    }

    fun startBluetoothScan() {
        viewModelScope.launch {
            // The paired list is refreshed before discovery so that the duplicate filter can
            // compare against it. fetchPairedDevices launches its own coroutine and is not awaited
            // here.
            fetchPairedDevices()
            // Each scan starts with an empty discovered list and no leftover error.
            _uiState.update { it.copy(discoveredDevices = emptyList(), isScanning = true, error = null) }
            printerService.startBluetoothDiscovery(
                onDeviceDiscovered = { device ->
                    _uiState.update { current ->
                        // Filter out paired devices from discovered list to avoid duplicates
                        val isAlreadyPaired = current.pairedDevices.any { it.id.equals(device.id, ignoreCase = true) }
                        // Ids are compared ignoring case, so "aa:bb" and "AA:BB" count as the same
                        // device.
                        val isAlreadyDiscovered = current.discoveredDevices.any { it.id.equals(device.id, ignoreCase = true) }
                        if (!isAlreadyPaired && !isAlreadyDiscovered) {
                            current.copy(discoveredDevices = current.discoveredDevices + device.copy(isPaired = false))
                        } else {
                            current
                        }
                    }
                },
                onDiscoveryFinished = {
                    _uiState.update { it.copy(isScanning = false) }
                }
            )
        }
    }

    fun stopBluetoothScan() {
        viewModelScope.launch {
            printerService.stopBluetoothDiscovery()
            _uiState.update { it.copy(isScanning = false) }
        }
    }

    fun selectAndPairBluetoothDevice(device: PrinterDevice) {
        viewModelScope.launch {
            if (device.isPaired) {
                // Already paired, simply set it as active
                printerService.savePrinterAddress(device.id)
                refreshSelectedPrinter()
            } else {
                // Every outcome below resets isPairing to false.
                _uiState.update { it.copy(isPairing = true, error = null) }
                // Discovery is stopped in a separately launched coroutine, so pairing does not
                // wait for it to finish.
                stopBluetoothScan()
                
                val result = printerService.pairAndConnectBluetoothDevice(device)
                if (result) {
                    refreshSelectedPrinter()
                    // After a successful pairing the paired list is refreshed so that the new
                    // device moves into it.
                    fetchPairedDevices()
                    _uiState.update { it.copy(isPairing = false) }
                } else {
                    _uiState.update { it.copy(isPairing = false, error = "Failed to pair with ${device.name}. Please ensure PIN is 0000 or 1234.") }
                }
            }
        }
    }

    fun fetchUsbDevices() {
        viewModelScope.launch {
            val devices = printerService.getConnectedUsbDevices()
            _uiState.update { it.copy(usbDevices = devices) }
        }
    }

    fun selectAndAuthorizeUsbPrinter(device: PrinterDevice) {
        viewModelScope.launch {
            _uiState.update { it.copy(isPairing = true, error = null) }
            // On a grant, the selection shown still comes from re-reading the saved address.
            val granted = printerService.requestUsbPermission(device)
            if (granted) {
                refreshSelectedPrinter()
                _uiState.update { it.copy(isPairing = false) }
            } else {
                _uiState.update { it.copy(isPairing = false, error = "USB Permission denied for ${device.name}.") }
            }
        }
    }

    fun printTestReceipt() {
        viewModelScope.launch {
            _uiState.update { it.copy(isTestingPrint = true, testPrintStatus = "Printing test ticket...") }
            val result = printerService.printTestReceipt()
            // Both outcomes use testPrintStatus, not error.
            _uiState.update { it.copy(isTestingPrint = false, testPrintStatus = if (result) "Test slip printed successfully!" else "Printing test failed. Check connection.") }
        }
    }

    /**
     * Any discovery still running is stopped when the view model is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelScope.launch {
            printerService.stopBluetoothDiscovery()
        }
    }
}
