/*
 * Returns the bubble to rest when invoked: it clears the active target key and the hover flag,
 * zeroes the rotation, and springs both scale axes back to 1. It is a no-argument function object,
 * so all of this runs in a coroutine launched in the given scope.
 */
package com.selrerex.admin.ui.components

import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

/**
 * 버블 리셋 핸들러
 */
class ResetBubbleHandler(
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val activeTargetKey: MutableState<String?>,
    private val isHoveringTarget: MutableState<Boolean>,
    private val rotationAngle: MutableState<Float>,
    private val scaleX: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
    private val scaleY: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
) : () -> Unit {
    
    override fun invoke() {
        coroutineScope.launch {
            activeTargetKey.value = null
            isHoveringTarget.value = false
            rotationAngle.value = 0f
            // 두 축의 스케일을 동시에 원래 크기로 되돌림
            launch { scaleX.animateTo(1f, spring(dampingRatio = 0.2f)) }
            // A damping ratio of 0.2 is well below 1, so each axis overshoots and wobbles around 1
            // before settling.
            launch { scaleY.animateTo(1f, spring(dampingRatio = 0.2f)) }
        }
    }
}
