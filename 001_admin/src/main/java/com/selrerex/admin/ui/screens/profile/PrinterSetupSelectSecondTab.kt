/*
 * Function object that selects tab 1, the USB printer tab in PrinterSetupTabs.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableIntState

private class PrinterSetupSelectSecondTab(private val selectedTab: MutableIntState) : () -> Unit {
    override fun invoke() {
        selectedTab.intValue = 1
    }
}
