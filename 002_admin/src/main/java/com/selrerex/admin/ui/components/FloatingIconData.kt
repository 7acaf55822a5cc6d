package com.selrerex.admin.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Nothing here checks angle or timing values.
 */
internal data class FloatingIconData(
    val icon: ImageVector,
    val smokeColor: Color,
    val angleRad: Float,
    val durationMs: Int,
    val delayMs: Int
)
