/*
 * Composable lambda that draws one verification-mode option's label in small body text.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class StaffModeLabel(private val isSelected: Boolean, private val label: String) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        // isSelected is fixed when the object is built, so the colour changes only when a new
        // StaffModeLabel is created with the new selection.
        Text(
            text = label,
            style = MaterialTheme.typography.bodySmall,
            color = if (isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp)
        )
    }
}
