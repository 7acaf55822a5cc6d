/*
 * Click handler that writes tab index 1, the USB tab, into the shared tab state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableIntState

internal class ScannerTabSelectSecond(private val selectedTab: MutableIntState) : () -> Unit {
    override fun invoke() {
        writeSelectedTab(selectedTab, 1)
    }
}
