package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableIntState
import com.selrerex.admin.ui.viewmodels.InventoryViewModel

// Tab 0 lists paired scanners, any other tab lists USB scanners.
internal class FetchScannersAction(private val viewModel: InventoryViewModel, private val selectedTab: MutableIntState) : () -> Unit {
    override fun invoke() {
        // Every value other than 0, not just 1, takes the USB branch.
        if (readSelectedTab(selectedTab) == 0) {
            this.viewModel.fetchPairedScanners()
        } else {
            this.viewModel.fetchUsbScanners()
        }
    }
}
