/*
 * Builds a callback that passes true to setCustomRangeExpanded.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal fun customRangeOpenAction(expanded: MutableState<Boolean>): () -> Unit =
    { expanded.setCustomRangeExpanded(true) }
