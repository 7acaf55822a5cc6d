/*
 * Icon button that switches the sell scanner on when clicked, through an ActivateSellScanner
 * callback over the shared flag.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun SellScannerIconButton(activeSellScanner: MutableState<Boolean>) {
    IconButton(
        onClick = remember { ActivateSellScanner(activeSellScanner) },
        content = { Icon(Icons.Default.QrCodeScanner, contentDescription = null) },
    )
}
