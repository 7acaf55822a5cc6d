package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Download format entries of the compact metric tile's menu; each entry closes the menu
 * before passing its format to [onDownload].
 */
@Composable
internal fun ColumnScope.compactMetricTileDownloadMenu(
    expanded: MutableState<Boolean>,
    onDownload: (String) -> Unit,
) {
    // Entries appear in declaration order, so PDF is listed above XLSX in the menu.
    DropdownMenuItem(
        text = downloadMenuLabelComposable(),
        onClick = {
            expanded.setCompactMetricTileExpanded(false)
            onDownload("pdf")
        },
    )
    // The lowercase "xlsx" string goes to onDownload unchanged, so callers must match that exact
    // spelling.
    DropdownMenuItem(
        text = downloadMenuLabelXlsxComposable(),
        onClick = {
            expanded.setCompactMetricTileExpanded(false)
            onDownload("xlsx")
        },
    )
}
