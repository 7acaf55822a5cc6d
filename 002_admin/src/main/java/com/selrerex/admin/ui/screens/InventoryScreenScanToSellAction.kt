/*
 * Text button that opens the scan-to-sell dialog by setting its visibility state to true.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.InventoryScreenScanToSellAction(showScanToSellDialogState: MutableState<Boolean>) {
    TextButton(
        onClick = { setShowScanToSellDialog(showScanToSellDialogState, true) },
        colors = ButtonDefaults.textButtonColors(
            contentColor = MaterialTheme.colorScheme.primary
        ),
        content = scanToSellLabel
    )
}
