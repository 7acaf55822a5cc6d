/*
 * Builds a menu action that collapses the custom range menu first, then requests "xlsx".
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal fun customRangeXlsxAction(
    onDownload: (String) -> Unit,
    expanded: MutableState<Boolean>,
): () -> Unit = {
    expanded.setCustomRangeExpanded(false)
    onDownload("xlsx")
}
