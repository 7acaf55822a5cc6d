/*
 * Builds a callback that passes false to setCompactMetricTileExpanded.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal fun compactMetricTileCloseAction(expanded: MutableState<Boolean>): () -> Unit =
    { expanded.setCompactMetricTileExpanded(false) }
