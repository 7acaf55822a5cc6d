/*
 * Declares a platform-supplied photo picker button that reports the chosen image's bytes and name.
 */
package com.selrerex.admin.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

interface PhotoPickerProvider {
    @Composable
    fun PhotoPickerButton(
        onImageSelected: (ByteArray, String) -> Unit,
        modifier: Modifier
    )
}
