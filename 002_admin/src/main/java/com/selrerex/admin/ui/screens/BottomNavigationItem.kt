/*
 * Describes one bottom navigation entry: a plain title, a localizable string resource title and a
 * vector icon.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.ui.graphics.vector.ImageVector
import org.jetbrains.compose.resources.StringResource

data class BottomNavigationItem(
    val title: String,
    val titleRes: StringResource,
    val icon: ImageVector
)
