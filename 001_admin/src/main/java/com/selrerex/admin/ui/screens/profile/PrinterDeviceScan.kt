/*
 * Callable handler that asks the view model for paired devices when tab 0 is selected, or for USB
 * devices on any other tab, then sets the device list to show.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.selrerex.admin.ui.viewmodels.PrinterViewModel

private class PrinterDeviceScan(
    private val viewModel: PrinterViewModel,
    private val selectedTab: MutableIntState,
    private val showDeviceList: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (selectedTab.intValue == 0) {
            viewModel.fetchPairedDevices()
        } else {
            viewModel.fetchUsbDevices()
        }
        showDeviceList.value = true
    }
}
