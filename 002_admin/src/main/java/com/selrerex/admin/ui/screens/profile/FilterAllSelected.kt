/*
 * Picks "ALL" as the status filter and hides the filter menu; FilterAllCheckIcon then shows its
 * check.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

class FilterAllSelected(
    private val statusFilter: MutableState<String>,
    private val showFilterMenu: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        statusFilter.value = "ALL"
        showFilterMenu.value = false
    }
}
