/*
 * Picks "HALF_DAY" as the status filter and hides the filter menu; FilterHalfDayCheckIcon then
 * shows its check.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

class FilterHalfDaySelected(
    private val statusFilter: MutableState<String>,
    private val showFilterMenu: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        statusFilter.value = "HALF_DAY"
        showFilterMenu.value = false
    }
}
