/*
 * Draws two tabs, Paired at index 0 and USB at index 1, that share one MutableIntState. A tab
 * shows as selected when the state holds its index, and clicking it writes that index back.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

internal class ScannerTabsContent(private val selectedTab: MutableIntState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // remember keeps one handler instance across recompositions instead of building a new one
        // on each pass.
        Tab(selected = readSelectedTab(selectedTab) == 0, onClick = remember { ScannerTabSelectFirst(selectedTab) }, text = scannerTabFirstLabel)
        Tab(selected = readSelectedTab(selectedTab) == 1, onClick = remember { ScannerTabSelectSecond(selectedTab) }, text = scannerTabSecondLabel)
    }
}

private val scannerTabFirstLabel: @Composable () -> Unit = { Text("Paired") }

private val scannerTabSecondLabel: @Composable () -> Unit = { Text("USB") }
