/*
 * Jumps the Y offset straight to newY with no animation, stopping any animation running on it.
 */
package com.selrerex.admin.ui.components

/**
 * Y축 오프셋 스냅
 */
suspend fun snapOffsetY(
    offsetY: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
    newY: Float
) {
    offsetY.snapTo(newY)
}
