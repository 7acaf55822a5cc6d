/*
 * Builds an apply callback that reads both millis through their getters. Only when both are
 * non-null does it format each date and pass them to onApply, start first. Otherwise it does
 * nothing.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

import com.selrerex.admin.ui.utils.DateTimeUtils

internal fun customDateApply(
    startMillis: MutableState<Long?>,
    endMillis: MutableState<Long?>,
    onApply: (String, String) -> Unit,
): () -> Unit = {
    val sm = startMillis.getCustomDateStartMillis()
    val em = endMillis.getCustomDateEndMillis()
    if (sm != null && em != null) {
        onApply(
            DateTimeUtils.formatEpochMillisToDateString(sm),
            DateTimeUtils.formatEpochMillisToDateString(em),
        )
    }
}
