/*
 * Emits one lazy-list row per USB device, deriving each row's selected, enabled, checking and
 * error display from the view model's state and sending check and use clicks back to the view
 * model.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrerex.admin.ui.viewmodels.PrinterUiState
import com.selrerex.admin.ui.viewmodels.PrinterViewModel

// Lists the USB devices of the printer selection dialog; the device list is read once, the rows read the current state.
private fun LazyListScope.UsbDeviceListContent(
    printerViewModel: PrinterViewModel,
    uiState: State<PrinterUiState>
) {
    val usbDevices = uiState.value.usbDevices
    // With a null key, rows are identified by position, so if devices reorder, row state follows
    // the index rather than the device.
    items(
        count = usbDevices.size,
        key = null
    ) { index ->
        val device = usbDevices[index]
        val dialogState = uiState.value
        val isChecking = device.id in dialogState.checkingIds
        val checkResult = dialogState.checkResults[device.id]
        // All three identifiers must match the stored USB config; a device with equal vendor and
        // product ids but another device name stays unselected.
        val isSelected = dialogState.selection == PrinterViewModel.SelectionTarget.Usb &&
            dialogState.usbConfig.deviceName == device.deviceName &&
            dialogState.usbConfig.vendorId == device.vendorId &&
            dialogState.usbConfig.productId == device.productId

        // A device with no entry in checkResults, never checked, stays disabled, as does one whose
        // check is still running.
        UsbDeviceSelectionRow(
            displayName = device.displayName,
            isSelected = isSelected,
            isEnabled = !isChecking && checkResult?.isUsable == true,
            isChecking = isChecking,
            errorMessage = checkResult?.errorMessage,
            onCheck = { printerViewModel.checkUsbDeviceAvailability(device) },
            onUse = { printerViewModel.setUsbDeviceAsSource(device) }
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}
