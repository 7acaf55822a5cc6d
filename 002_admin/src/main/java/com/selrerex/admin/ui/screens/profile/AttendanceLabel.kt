/*
 * Renders one attendance option's label, with color and weight reflecting selection while padding
 * and text style stay fixed.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun AttendanceLabel(isSelected: Boolean, label: String) {
    // Selected uses onPrimary and bold, the Material color for content on a primary container;
    // unselected uses onSurface at normal weight.
    Text(
        text = label,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        color = if (isSelected) MaterialTheme.colorScheme.onPrimary
        else MaterialTheme.colorScheme.onSurface,
        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
        style = MaterialTheme.typography.bodySmall
    )
}
