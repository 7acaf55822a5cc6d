/*
 * Springs rotationZ out to 15 and back to 0, with the second leg starting only after the first
 * finishes.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

/** rotationZ — yaylanma */
internal suspend fun animateRotationZ(rotationZ: Animatable<Float, AnimationVector1D>) {
    rotationZ.animateTo(
        targetValue = 15f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioLowBouncy, stiffness = 1500f)
    )
    // Damping 0.32 is below critical, so the return overshoots zero before settling.
    rotationZ.animateTo(
        targetValue = 0f,
        animationSpec = spring(dampingRatio = 0.32f, stiffness = 1100f)
    )
}
