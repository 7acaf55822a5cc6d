/*
 * Wraps the end-of-drag step as a plain no-argument function object, so a caller can invoke it
 * without a coroutine of its own. Each call launches a new coroutine in the given scope and hands
 * every captured callback and state holder to dragEndHandler, which works on these same
 * MutableState and Animatable instances.
 */
package com.selrerex.admin.ui.components

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * 드래그 해제 핸들러
 */
class DragReleaseHandler(
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val dragDistance: Ref.FloatRef,
    private val onTap: () -> Unit,
    private val onDroppedOnTarget: (String) -> Unit,
    private val interactionCounter: MutableState<Int>,
    private val isMinimized: MutableState<Boolean>,
    private val activeTargetKey: MutableState<String?>,
    private val isHoveringTarget: MutableState<Boolean>,
    private val rotationAngle: MutableState<Float>,
    private val scaleX: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
    private val scaleY: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
) : () -> Unit {
    
    override fun invoke() {
        // invoke returns at once and the work runs later in coroutineScope, so two quick releases
        // can overlap.
        coroutineScope.launch {
            // Named arguments keep the same-typed holders apart, such as isMinimized and
            // isHoveringTarget or scaleX and scaleY.
            dragEndHandler(
                dragDistance = dragDistance,
                onTap = onTap,
                onDroppedOnTarget = onDroppedOnTarget,
                interactionCounter = interactionCounter,
                isMinimized = isMinimized,
                activeTargetKey = activeTargetKey,
                isHoveringTarget = isHoveringTarget,
                rotationAngle = rotationAngle,
                scaleX = scaleX,
                scaleY = scaleY
            )
        }
    }
}
