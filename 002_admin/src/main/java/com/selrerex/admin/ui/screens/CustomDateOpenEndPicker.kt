/*
 * Builds a callback that passes true to setCustomDateShowEndPicker.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal fun customDateOpenEndPicker(showEndPicker: MutableState<Boolean>): () -> Unit =
    { showEndPicker.setCustomDateShowEndPicker(true) }
