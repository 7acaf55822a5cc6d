/*
 * Provides an icon button slot whose click sets the shared date picker flag to true.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Returns a lambda instead of drawing; the remembered action stays tied to the first state object
 * passed in.
 */
@Composable
internal fun DatePickerIconButton(
    showDatePicker: MutableState<Boolean>,
): @Composable () -> Unit =
    {
    val onClick = remember { OpenDatePickerIconAction(showDatePicker) }
    IconButton(
        onClick = onClick
    ) { datePickerIconContent() }
}

@Composable
internal fun datePickerIconContent() {
    androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.DateRange, contentDescription = "Pick date")
}
