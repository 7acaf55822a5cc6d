/*
 * Jumps the X offset straight to newX with no animation, stopping any animation running on it.
 */
package com.selrerex.admin.ui.components

/**
 * X축 오프셋 스냅
 */
suspend fun snapOffsetX(
    offsetX: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
    newX: Float
) {
    offsetX.snapTo(newX)
}
