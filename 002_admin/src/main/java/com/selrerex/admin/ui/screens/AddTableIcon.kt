/*
 * Draws the add-table icon, greyed out when offline and otherwise tinted with the surrounding
 * content color, so the offline state is visible before any click.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun AddTableIcon(isOffline: Boolean) {
    Icon(
        imageVector = Icons.Default.Add,
        contentDescription = "Add Table",
        tint = if (isOffline) Color.Gray else LocalContentColor.current
    )
}
