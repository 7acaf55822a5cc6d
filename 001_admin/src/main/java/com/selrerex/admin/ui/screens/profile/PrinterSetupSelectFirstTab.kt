/*
 * Function object that selects tab 0, the Bluetooth printer tab in PrinterSetupTabs.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableIntState

private class PrinterSetupSelectFirstTab(private val selectedTab: MutableIntState) : () -> Unit {
    override fun invoke() {
        selectedTab.intValue = 0
    }
}
