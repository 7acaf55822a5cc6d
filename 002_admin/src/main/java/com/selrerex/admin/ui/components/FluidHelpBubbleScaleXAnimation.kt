/*
 * Springs a horizontal scale Animatable to 1f, suspending until it settles.
 */
package com.selrerex.admin.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

internal suspend fun fluidHelpBubbleScaleXAnimation(scaleX: Animatable<Float, AnimationVector1D>) {
    // Damping 0.35 is below 1, so the value overshoots 1f and bounces before resting.
    scaleX.animateTo(
        targetValue = 1f,
        animationSpec = spring(
            dampingRatio = 0.35f,
            stiffness = 900f
        )
    )
}
