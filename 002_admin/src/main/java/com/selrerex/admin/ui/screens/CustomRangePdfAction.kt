/*
 * Builds a menu action that collapses the custom range menu, then requests "pdf".
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal fun customRangePdfAction(
    onDownload: (String) -> Unit,
    expanded: MutableState<Boolean>,
): () -> Unit = {
    expanded.setCustomRangeExpanded(false)
    onDownload("pdf")
}
