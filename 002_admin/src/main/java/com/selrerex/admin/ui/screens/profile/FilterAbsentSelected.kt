/*
 * Picks "ABSENT" as the status filter and hides the filter menu; FilterAbsentCheckIcon then shows
 * its check.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

class FilterAbsentSelected(
    private val statusFilter: MutableState<String>,
    private val showFilterMenu: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        statusFilter.value = "ABSENT"
        showFilterMenu.value = false
    }
}
