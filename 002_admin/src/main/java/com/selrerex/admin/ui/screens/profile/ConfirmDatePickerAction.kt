/*
 * Writes the picked date into the salary applicable date text state, then hides the picker.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import com.selrerex.admin.ui.utils.DateTimeUtils

internal class ConfirmDatePickerAction(
    private val datePickerState: DatePickerState,
    private val salaryApplicableDate: MutableState<String>,
    private val showDatePicker: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // With no date selected, the existing text stays as it is, but the picker still closes.
        datePickerState.selectedDateMillis?.let {
            salaryApplicableDate.value = DateTimeUtils.formatEpochMillisToDateString(it)
        }
        showDatePicker.value = false
    }
}
