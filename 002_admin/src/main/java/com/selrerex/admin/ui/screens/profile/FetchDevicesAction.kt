/*
 * Zero-argument callback that loads the device list for the current tab, then sets the flag that
 * shows the list.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.selrerex.admin.ui.viewmodels.PrinterViewModel

internal class FetchDevicesAction(private val viewModel: PrinterViewModel, private val selectedTab: MutableIntState, private val showDeviceList: MutableState<Boolean>) : Function0<Unit> {

    override fun invoke() {
        // Tab index 0 fetches paired devices; any other value, such as 1, fetches USB devices.
        if (selectedTab.intValue == 0) {
            viewModel.fetchPairedDevices()
        } else {
            viewModel.fetchUsbDevices()
        }
        showDeviceList.value = true
    }
}
