/*
 * Starts a drag when invoked with the touch-down offset, which it ignores: it zeroes dragDistance
 * so dragEndHandler measures this gesture alone, restores a minimized bubble, bumps the shared
 * interaction counter and calls onDragStart.
 */
package com.selrerex.admin.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DragStartHandler(
    private val dragDistance: Ref.FloatRef,
    private val onDragStart: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val isMinimized: MutableState<Boolean>,
    private val interactionCounter: MutableState<Int>,
    private val scaleX: Animatable<Float, AnimationVector1D>,
    private val scaleY: Animatable<Float, AnimationVector1D>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        dragDistance.element = 0f
        isMinimized.value = false
        interactionCounter.value++
        onDragStart()
        // Squash the bubble while it is being dragged
        coroutineScope.launch {
            // These run in sequence within one coroutine: scaleY starts only after scaleX has
            // settled at 0.85.
            scaleX.animateTo(0.85f, spring(dampingRatio = 0.5f))
            scaleY.animateTo(1.15f, spring(dampingRatio = 0.5f))
        }
    }
}
