/*
 * Draws two printer-type tabs, Bluetooth at index 0 and USB at index 1, which read and write one
 * shared index.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

@Composable
private fun PrinterSetupTabs(selectedTab: MutableIntState) {
    // A tab is highlighted only when the index equals its own value, so an index such as 2 selects
    // neither.
    Tab(
        selected = selectedTab.intValue == 0,
        onClick = { selectedTab.intValue = 0 },
        text = { Text("Bluetooth Printers", style = MaterialTheme.typography.titleSmall) }
    )
    Tab(
        selected = selectedTab.intValue == 1,
        onClick = { selectedTab.intValue = 1 },
        text = { Text("USB Printers", style = MaterialTheme.typography.titleSmall) }
    )
}
