/*
 * Swells vertical scale to 1.08, then returns it to 1, suspending until the return spring settles.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

internal suspend fun pulseScaleY(scaleY: Animatable<Float, AnimationVector1D>) {
    scaleY.animateTo(1.08f, spring(dampingRatio = 0.5f))
    // Stiffness 600 is below the default, so the return is slower.
    scaleY.animateTo(1f, spring(dampingRatio = 0.4f, stiffness = 600f))
}
