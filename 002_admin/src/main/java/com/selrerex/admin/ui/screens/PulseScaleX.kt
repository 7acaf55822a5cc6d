/*
 * Gives a softer pulse than pressScaleX: horizontal scale eases to 0.92, then returns to 1.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

internal suspend fun pulseScaleX(scaleX: Animatable<Float, AnimationVector1D>) {
    // The default stiffness applies to this first step.
    scaleX.animateTo(0.92f, spring(dampingRatio = 0.5f))
    scaleX.animateTo(1f, spring(dampingRatio = 0.4f, stiffness = 600f))
}
