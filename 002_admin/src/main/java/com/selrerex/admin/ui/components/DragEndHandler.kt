/*
 * Settles a drag: below 10 total distance it acts as a tap (restoring a minimized bubble, else
 * calling onTap), otherwise it reports the active target key as a drop. It then clears target and
 * hover state and springs rotation to 0 and both scales to 1 in concurrent coroutines, undoing
 * DragStartHandler's squash.
 */
package com.selrerex.admin.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.dragEndHandler(
    dragDistance: Ref.FloatRef,
    onTap: () -> Unit,
    onDroppedOnTarget: (String) -> Unit,
    interactionCounter: MutableState<Int>,
    isMinimized: MutableState<Boolean>,
    activeTargetKey: MutableState<String?>,
    isHoveringTarget: MutableState<Boolean>,
    rotationAngle: MutableState<Float>,
    scaleX: Animatable<Float, AnimationVector1D>,
    scaleY: Animatable<Float, AnimationVector1D>,
) {
    interactionCounter.value++
    // A drag shorter than this counts as a tap
    if (dragDistance.element < 10f) {
        if (isMinimized.value) {
            isMinimized.value = false
        } else {
            onTap()
        }
    } else {
        // A long drag with no active target key fires no callback.
        activeTargetKey.value?.let(onDroppedOnTarget)
    }

    // Cleared only after dispatch, so onDroppedOnTarget still receives the key.
    activeTargetKey.value = null
    isHoveringTarget.value = false

    launch {
        animate(
            initialValue = rotationAngle.value,
            targetValue = 0f,
            animationSpec = spring(stiffness = 10000f)
        ) { value, _ -> rotationAngle.value = value }
    }

    launch {
        scaleX.animateTo(1f, spring(dampingRatio = 0.32f, stiffness = 1100f))
    }
    launch {
        scaleY.animateTo(1f, spring(dampingRatio = 0.32f, stiffness = 1100f))
    }
}
