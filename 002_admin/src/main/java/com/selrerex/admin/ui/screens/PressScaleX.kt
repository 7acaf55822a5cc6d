/*
 * Squashes horizontal scale to 0.75, then springs it back to 1; the caller suspends until both
 * steps finish.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

internal suspend fun pressScaleX(scaleX: Animatable<Float, AnimationVector1D>) {
    // Damping 0.2 lets this step overshoot past its target.
    scaleX.animateTo(0.75f, spring(dampingRatio = 0.2f, stiffness = 1500f))
    scaleX.animateTo(1f, spring(dampingRatio = 0.32f, stiffness = 1100f))
}
