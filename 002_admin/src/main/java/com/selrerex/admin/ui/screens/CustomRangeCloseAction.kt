/*
 * Builds a callback that passes false to setCustomRangeExpanded.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal fun customRangeCloseAction(expanded: MutableState<Boolean>): () -> Unit =
    { expanded.setCustomRangeExpanded(false) }
