/*
 * Copies the bubble's animated values into a graphics layer. Rotation is the drag-direction angle
 * plus the spin animation, and each scale axis is the stretch value times the hover boost times
 * the minimize factor.
 */
package com.selrerex.admin.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

// 회전, 크기 및 늘어짐 속성을 그래픽 레이어에 매핑
class BubbleGraphicsLayer(
    private val spinRotation: Animatable<Float, AnimationVector1D>,
    private val scaleX: Animatable<Float, AnimationVector1D>,
    private val scaleY: Animatable<Float, AnimationVector1D>,
    private val rotationAngle: MutableState<Float>,
    private val isHoveringTarget: MutableState<Boolean>,
    private val minimizeScale: State<Float>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.apply {
            // Both angles are in degrees, so they can be added directly.
            rotationZ = rotationAngle.value + spinRotation.value
            // 타겟 위에 있을 때 확대 배율을 크기에 곱함
            val targetBoost = if (isHoveringTarget.value) 1.25f else 1f
            // For example, a stretch of 1.2 while hovering, with a minimize factor of 0.5, gives
            // 1.2 × 1.25 × 0.5 = 0.75.
            this.scaleX = this@BubbleGraphicsLayer.scaleX.value * targetBoost * minimizeScale.value
            this.scaleY = this@BubbleGraphicsLayer.scaleY.value * targetBoost * minimizeScale.value
        }
    }
}
