/*
 * Draws one tab per title and marks the tab whose position equals the shared selected index.
 * Clicking a tab stores its position in that shared state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class TableTabsContent(
    val tabs: List<String>,
    val selectedTabIndex: MutableState<Int>
) {
    @Composable
    operator fun invoke() {
            for ((index, title) in tabs.withIndex()) {
              // An out-of-range selected index leaves every tab unselected.
              val selected: Boolean = selectedTabIndex.value == index
              // Keyed on index alone, so each tab keeps the same lambda across recompositions
              // while its position stays the same.
              val onClick = remember(index) {
                { selectedTabIndex.value = index }
              }
              Tab(
                    selected = selected,
                    onClick = onClick,
                    text = { Text(text = title) },
                )
            }
    }
}
