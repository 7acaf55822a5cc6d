/*
 * Builds a callback that passes true to setCustomDateShowStartPicker on the state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal fun customDateOpenStartPicker(showStartPicker: MutableState<Boolean>): () -> Unit =
    { showStartPicker.setCustomDateShowStartPicker(true) }
