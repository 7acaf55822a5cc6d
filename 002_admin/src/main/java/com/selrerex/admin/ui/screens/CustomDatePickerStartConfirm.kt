/*
 * Builds the start picker's confirm callback. It first passes the picker's selectedDateMillis,
 * which may be null, to setCustomDateStartMillis, then hides the start picker.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState

internal fun customDatePickerStartConfirm(
    state: DatePickerState,
    startMillis: MutableState<Long?>,
    showStartPicker: MutableState<Boolean>,
): () -> Unit = {
    startMillis.setCustomDateStartMillis(state.selectedDateMillis)
    showStartPicker.setCustomDateShowStartPicker(false)
}
