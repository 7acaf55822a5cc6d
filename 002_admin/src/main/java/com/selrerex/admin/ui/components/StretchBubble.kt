/*
 * Instantly widens X and narrows Y by the same factor; for example, stretchFactor 0.2 gives scaleX
 * 1.2 and scaleY 0.8.
 */
package com.selrerex.admin.ui.components

/**
 * 버블 늘어남 애니메이션
 */
suspend fun stretchBubble(
    scaleX: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
    stretchFactor: Float,
    scaleY: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
) {
    scaleX.snapTo(1f + stretchFactor)
    scaleY.snapTo(1f - stretchFactor)
}
