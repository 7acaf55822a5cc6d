/*
 * Click handler that writes tab index 0, the Paired tab, into the shared tab state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableIntState

internal class ScannerTabSelectFirst(private val selectedTab: MutableIntState) : () -> Unit {
    override fun invoke() {
        writeSelectedTab(selectedTab, 0)
    }
}
