/*
 * Draws two tabs driven by one integer state, where index 0 is labelled Bluetooth and index 1 USB.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

@Composable
internal fun PrinterTabsContent(selectedTab: MutableIntState) {
    // Clicking a tab writes its index, so the highlighted tab moves when Compose recomposes on the
    // changed state.
    Tab(
        selected = selectedTab.intValue == 0,
        onClick = { selectedTab.intValue = 0 },
        text = { Text("Bluetooth") }
    )
    Tab(
        selected = selectedTab.intValue == 1,
        onClick = { selectedTab.intValue = 1 },
        text = { Text("USB") }
    )
}
