/*
 * Draws the label for one staff tab. Each StaffTab maps to a fixed short title, shown bold only
 * when it matches the tab selected in the current UI state.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.selrerex.admin.ui.viewmodels.StaffTab
import com.selrerex.admin.ui.viewmodels.StaffUiState

class StaffTabLabel(
    private val tab: StaffTab,
    private val uiState: State<StaffUiState>
) {
    @Composable
    fun invoke() {
        // This when is used as an expression with no else branch, so adding a StaffTab value
        // breaks compilation until it gets a title here.
        val s = when (tab) {
            StaffTab.LIST -> "Staff List"
            StaffTab.ATTENDANCE -> "Attendance"
            StaffTab.SPLITTER -> "Splitter"
            StaffTab.WAGE_CALCULATOR -> "Calculator"
        }
        // Reading uiState.value during composition means a change of the selected tab recomposes
        // this label.
        Text(
            text = s,
            style = MaterialTheme.typography.labelSmall,
            fontWeight = if (uiState.value.selectedTab == tab) FontWeight.Bold else FontWeight.Normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
