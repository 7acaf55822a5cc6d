/*
 * Fills a status filter dropdown with four items whose clicks, labels and check icons come from
 * numbered helper functions further down. Each click handler is built from the shared statusFilter
 * and showFilterMenu states, and each icon is given statusFilter. The ColumnScope receiver lets
 * this be placed inside a DropdownMenu content block.
 */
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
    // Remembering the handler keyed only on statusFilter keeps the same lambda across
    // recompositions, and a new showFilterMenu object alone does not rebuild it.
    val statusFilterClick1 =
        remember(statusFilter) { statusFilterClick1(statusFilter, showFilterMenu) }
    DropdownMenuItem(
        text = { statusFilterText1() },
        onClick = statusFilterClick1,
        leadingIcon = { statusFilterIcon1(statusFilter) }
    )

    // Same pattern for the second item; the order of these blocks sets the on-screen order.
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

// The four items in menu order: all, present, absent, half day.
internal fun statusFilterClick1(statusFilter: MutableState<String>, showFilterMenu: MutableState<Boolean>) = FilterAllSelected(statusFilter, showFilterMenu)
/**
 * Each numbered handler only forwards both states to the matching Filter…Selected function, so
 * item behavior lives in those functions.
 */
internal fun statusFilterClick2(statusFilter: MutableState<String>, showFilterMenu: MutableState<Boolean>) = FilterPresentSelected(statusFilter, showFilterMenu)
internal fun statusFilterClick3(statusFilter: MutableState<String>, showFilterMenu: MutableState<Boolean>) = FilterAbsentSelected(statusFilter, showFilterMenu)
internal fun statusFilterClick4(statusFilter: MutableState<String>, showFilterMenu: MutableState<Boolean>) = FilterHalfDaySelected(statusFilter, showFilterMenu)

/**
 * Label text is fixed English here, not loaded from resources.
 */
@Composable internal fun statusFilterText1() = androidx.compose.material3.Text("All")
@Composable internal fun statusFilterText2() = androidx.compose.material3.Text("Present")
@Composable internal fun statusFilterText3() = androidx.compose.material3.Text("Absent")
@Composable internal fun statusFilterText4() = androidx.compose.material3.Text("Half day")

/**
 * Filter…CheckIcon returns something callable, and the trailing () invokes it inside the
 * composable so the icon is emitted.
 */
@Composable internal fun statusFilterIcon1(statusFilter: MutableState<String>) = FilterAllCheckIcon(statusFilter)()
@Composable internal fun statusFilterIcon2(statusFilter: MutableState<String>) = FilterPresentCheckIcon(statusFilter)()
@Composable internal fun statusFilterIcon3(statusFilter: MutableState<String>) = FilterAbsentCheckIcon(statusFilter)()
@Composable internal fun statusFilterIcon4(statusFilter: MutableState<String>) = FilterHalfDayCheckIcon(statusFilter)()
