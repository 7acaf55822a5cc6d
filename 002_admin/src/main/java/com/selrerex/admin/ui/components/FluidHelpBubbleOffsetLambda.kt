/*
 * Adapts two Float Animatables into a (Density) -> IntOffset function, so callers get their
 * current values as whole-pixel offsets.
 */
package com.selrerex.admin.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * ★ Animatable 값을 반올림해 IntOffset 으로 돌려주는 offset 람다.
 */
internal class FluidHelpBubbleOffsetLambda(
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val offsetY: Animatable<Float, AnimationVector1D>
) : (Density) -> IntOffset {
    override fun invoke(
        density: Density
    ): IntOffset {
        // Values are read on each call and rounded to nearest, e.g. x=12.6f, y=40.4f gives
        // IntOffset(13, 40); density is unused.
        return IntOffset(offsetX.value.roundToInt(), offsetY.value.roundToInt())
    }
}
