/*
 * Builds a callback that passes true to setCompactMetricTileExpanded.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal fun compactMetricTileOpenAction(expanded: MutableState<Boolean>): () -> Unit =
    { expanded.setCompactMetricTileExpanded(true) }
