/*
 * Installs the bubble's drag gesture handling on a pointer input scope. It builds one handler
 * object for each drag phase and passes them to detectDragGestures, which calls start once, then
 * drag for each movement, then either end or cancel. The same state objects go to several
 * handlers, so values written during a drag are what the release and cancel handlers later see.
 * The shared distance reference links the start, drag and release handlers.
 */
package com.selrerex.admin.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// 포인터 드래그 가로채기 및 동작 핸들러 부착 구조
suspend fun PointerInputScope.bubblePointerInput(
        dragDistance: Ref.FloatRef,
        onDragStart: () -> Unit,
        coroutineScope: CoroutineScope,
        isMinimized: MutableState<Boolean>,
        interactionCounter: MutableState<Int>,
        scaleX: Animatable<Float, AnimationVector1D>,
        scaleY: Animatable<Float, AnimationVector1D>,
        onTap: () -> Unit,
        onDroppedOnTarget: (String) -> Unit,
        activeTargetKey: MutableState<String?>,
        isHoveringTarget: MutableState<Boolean>,
        rotationAngle: MutableState<Float>,
        offsetX: Animatable<Float, AnimationVector1D>,
        offsetY: Animatable<Float, AnimationVector1D>,
        checkCollision: (Offset) -> String?
) {
    // detectDragGestures suspends while it waits for and processes gestures, which is why this
    // function is suspend and must run inside the pointer input coroutine. Only the drag handler
    // receives the offsets and checkCollision. isMinimized, onTap and onDroppedOnTarget go only to
    // the start and release handlers, while the cancel handler gets the target, hover, rotation
    // and scale state without the distance.
    detectDragGestures(
            onDragStart = DragStartHandler(
                dragDistance = dragDistance,
                onDragStart = onDragStart,
                coroutineScope = coroutineScope,
                isMinimized = isMinimized,
                interactionCounter = interactionCounter,
                scaleX = scaleX,
                scaleY = scaleY
            ),
            onDragEnd = DragReleaseHandler(
                coroutineScope = coroutineScope,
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
            ),
            onDragCancel = ResetBubbleHandler(
                coroutineScope = coroutineScope,
                activeTargetKey = activeTargetKey,
                isHoveringTarget = isHoveringTarget,
                rotationAngle = rotationAngle,
                scaleX = scaleX,
                scaleY = scaleY
            ),
            onDrag = BubbleDragHandler(
                dragDistance = dragDistance,
                offsetX = offsetX,
                offsetY = offsetY,
                coroutineScope = coroutineScope,
                checkCollision = checkCollision,
                interactionCounter = interactionCounter,
                activeTargetKey = activeTargetKey,
                isHoveringTarget = isHoveringTarget,
                rotationAngle = rotationAngle,
                scaleX = scaleX,
                scaleY = scaleY
            )
    )
}
