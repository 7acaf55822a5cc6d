/*
 * Declares a platform-supplied composable that wraps the caller's content and reports a result as
 * bytes plus two strings.
 */
package com.selrerex.admin.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

interface MenuScannerPickerProvider {
    @Composable
    fun MenuScannerPicker(
        onResult: (ByteArray, String, String) -> Unit,
        modifier: Modifier,
        content: @Composable () -> Unit
    )
}
