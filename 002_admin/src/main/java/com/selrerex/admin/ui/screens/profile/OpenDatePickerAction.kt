/*
 * Opens the date picker by setting the shared visibility flag to true.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class OpenDatePickerAction(
    private val showDatePicker: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDatePicker.value = true
    }
}
