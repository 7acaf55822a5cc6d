package com.selrerex.admin.ui.screens

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Navigation items for the Chef role.
 */
data class ChefBottomNavItem(
    val title: String,
    val icon: ImageVector
)
