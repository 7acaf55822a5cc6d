/*
 * Handles each drag movement of the bubble. It moves the bubble by the pointer delta, adds to the
 * travelled distance, and records which target the new position overlaps. It also turns the delta
 * into a direction angle and a squash-and-stretch scale, writing everything into caller-supplied
 * state shared with the other gesture handlers.
 */
package com.selrerex.admin.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 드래그 이동 시 잔상과 회전 각도 및 충돌 영역 업데이트 핸들러
class BubbleDragHandler(
    private val dragDistance: Ref.FloatRef,
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val offsetY: Animatable<Float, AnimationVector1D>,
    private val coroutineScope: CoroutineScope,
    private val checkCollision: (Offset) -> String?,
    private val interactionCounter: MutableState<Int>,
    private val activeTargetKey: MutableState<String?>,
    private val isHoveringTarget: MutableState<Boolean>,
    private val rotationAngle: MutableState<Float>,
    private val scaleX: Animatable<Float, AnimationVector1D>,
    private val scaleY: Animatable<Float, AnimationVector1D>
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Consuming the change keeps other pointer detectors from acting on this movement. The
        // distance total adds |x| + |y|, so a delta of (3, -4) adds 7.
        change.consume()
        // 유효 이동 거리 계산
        dragDistance.element += Math.abs(dragAmount.x) + Math.abs(dragAmount.y)
        interactionCounter.value++
        
        val nextX = offsetX.value + dragAmount.x
        val nextY = offsetY.value + dragAmount.y
        
        // The snaps suspend, so they run in launched coroutines. The collision check below uses
        // nextX/nextY directly rather than reading the animatables back.
        coroutineScope.launch { offsetX.snapTo(nextX) }
        coroutineScope.launch { offsetY.snapTo(nextY) }
        
        // 타겟 영역 충돌 검사 실행
        val collidingKey = checkCollision(Offset(nextX, nextY))
        activeTargetKey.value = collidingKey
        // A null key means no target is under the bubble, so the hover flag always matches whether
        // a key was found.
        isHoveringTarget.value = collidingKey != null
        
        // 이동 방향에 따른 회전 각도 연산 (atan2)
        val angleRad = kotlin.math.atan2(dragAmount.y.toDouble(), dragAmount.x.toDouble()).toFloat()
        // atan2 gives the travel direction in radians, converted to degrees. A delta of (0, 10)
        // gives 90, and a zero delta gives 0.
        rotationAngle.value = angleRad * (180f / Math.PI.toFloat())

        // 드래그 중 미세한 잔상 늘어짐 효과 연산
        val velocity = kotlin.math.sqrt(dragAmount.x * dragAmount.x + dragAmount.y * dragAmount.y)
        // Speed is the delta's length divided by 35 and capped at 0.35. A delta of (3, 4) has
        // length 5, which gives a stretch of about 0.143; any length of 12.25 or more hits the
        // cap.
        val stretchFactor = (velocity / 35f).coerceIn(0f, 0.35f)
        coroutineScope.launch {
            // Both snaps share one coroutine, so width and height change together, for example to
            // 1.143 and 0.857.
            scaleX.snapTo(1f + stretchFactor)
            scaleY.snapTo(1f - stretchFactor)
        }
    }
}
