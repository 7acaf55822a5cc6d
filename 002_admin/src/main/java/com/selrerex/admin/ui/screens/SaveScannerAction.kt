/*
 * Click action that saves the given device as the selected scanner and then calls onDismiss.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableIntState
import com.selrerex.admin.ui.viewmodels.InventoryViewModel
import com.selrerex.admin.ui.viewmodels.PrinterDevice

internal class SaveScannerAction(
    private val viewModel: InventoryViewModel,
    private val device: PrinterDevice,
    private val onDismiss: () -> Unit,
    private val selectedTab: MutableIntState
) : () -> Unit {
    override fun invoke() {
        // The flag is true only while tab 1 (the USB tab) is selected, and the save happens before
        // the dismiss.
        this.viewModel.saveSelectedScanner(device, readSelectedTab(selectedTab) == 1)
        onDismiss()
    }
}
