/*
 * Springs a vertical scale Animatable to 1f, suspending until it settles.
 */
package com.selrerex.admin.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

internal suspend fun fluidHelpBubbleScaleYAnimation(scaleY: Animatable<Float, AnimationVector1D>) {
    // Same bouncy spring as the horizontal scale.
    scaleY.animateTo(
        targetValue = 1f,
        animationSpec = spring(dampingRatio = 0.35f, stiffness = 900f)
    )
}
