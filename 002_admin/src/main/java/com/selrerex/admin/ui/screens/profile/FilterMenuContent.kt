package com.selrerex.admin.ui.screens.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * フィルタードロップダウンメニューのコンテンツ
 */
@Composable
fun ColumnScope.FilterMenuContent(
    statusFilter: MutableState<String>,
    showFilterMenu: MutableState<Boolean>
) {
    // The key is the statusFilter state object, not its value, so the click lambda is rebuilt only
    // when a different holder is passed.
    val statusFilterClick1 =
        remember(statusFilter) { statusFilterClick1(statusFilter, showFilterMenu) }
    // All four items follow the same pattern, and the menu shows them in this order.
    DropdownMenuItem(
        text = { statusFilterText1() },
        onClick = statusFilterClick1,
        leadingIcon = { statusFilterIcon1(statusFilter) }
    )

    val statusFilterClick2 =
        remember(statusFilter) { statusFilterClick2(statusFilter, showFilterMenu) }
    DropdownMenuItem(
        text = { statusFilterText2() },
        onClick = statusFilterClick2,
        leadingIcon = { statusFilterIcon2(statusFilter) }
    )

    val statusFilterClick3 =
        remember(statusFilter) { statusFilterClick3(statusFilter, showFilterMenu) }
    DropdownMenuItem(
        text = { statusFilterText3() },
        onClick = statusFilterClick3,
        leadingIcon = { statusFilterIcon3(statusFilter) }
    )

    val statusFilterClick4 =
        remember(statusFilter) { statusFilterClick4(statusFilter, showFilterMenu) }
    DropdownMenuItem(
        text = { statusFilterText4() },
        onClick = statusFilterClick4,
        leadingIcon = { statusFilterIcon4(statusFilter) }
    )
}
