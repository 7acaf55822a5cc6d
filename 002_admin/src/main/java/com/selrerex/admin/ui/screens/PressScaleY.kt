/*
 * Stretches vertical scale to 1.25, then springs it back to 1, with the same springs as
 * pressScaleX.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

internal suspend fun pressScaleY(scaleY: Animatable<Float, AnimationVector1D>) {
    scaleY.animateTo(1.25f, spring(dampingRatio = 0.2f, stiffness = 1500f))
    // This step starts only after the first spring settles.
    scaleY.animateTo(1f, spring(dampingRatio = 0.32f, stiffness = 1100f))
}
