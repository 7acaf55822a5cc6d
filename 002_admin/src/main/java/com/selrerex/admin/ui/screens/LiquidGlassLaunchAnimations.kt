/*
 * Runs the X-scale, Y-scale and rotation springs concurrently as three child coroutines, which end
 * when the receiving scope is cancelled.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sıvı cama yaylanma animasyonlarını başlatır.
 * Her animasyon ayrı koroutin dalında.
 */
internal fun CoroutineScope.launchLiquidGlassAnimations(
    scaleX: Animatable<Float, AnimationVector1D>,
    scaleY: Animatable<Float, AnimationVector1D>,
    rotationZ: Animatable<Float, AnimationVector1D>
) {
    // Launch order does not sequence them, and none awaits another.
    launch { animateScaleX(scaleX) }
    launch { animateScaleY(scaleY) }
    launch { animateRotationZ(rotationZ) }
}
