/*
 * Builds the end picker's confirm callback. It first passes the picker's selectedDateMillis, which
 * may be null, to setCustomDateEndMillis, then hides the end picker.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState

internal fun customDatePickerEndConfirm(
    state: DatePickerState,
    endMillis: MutableState<Long?>,
    showEndPicker: MutableState<Boolean>,
): () -> Unit = {
    endMillis.setCustomDateEndMillis(state.selectedDateMillis)
    showEndPicker.setCustomDateShowEndPicker(false)
}
