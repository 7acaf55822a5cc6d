package com.selrerex.admin.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density

// ★ X 이동이 끝난 뒤 Y 이동 (순차 spring animation)
internal suspend fun fluidHelpBubbleMoveAnimation(
    centers: Map<String, Offset>,
    density: Density,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>,
    screenWidthPx: Float,
    walkthroughActive: Boolean,
    restingX: Float,
    restingY: Float,
    isMinimized: MutableState<Boolean>
) {
    // Minimized takes priority over walkthrough. When a walkthrough is active and the bubble is
    // not minimized, nothing moves here.
    if (isMinimized.value) {
        // ★ 최소화 상태: 언어 선택 아이콘의 좌상단 쪽으로 이동
        val targetCenter = centers["language_selector"]
        if (targetCenter != null) {
            val densityValue = density.density
            // 34 is raw px and 36 is scaled by density. With density 2 and a center x of 500,
            // targetX = 500 - 34 - 72 = 394.
            val targetX = targetCenter.x - 34f - 36f * densityValue
            // ★ Y는 34px + 20dp 만큼 위로 보정
            val targetY = targetCenter.y - 34f - 20f * densityValue
            // animateTo suspends until X settles, so Y only starts afterwards. Minimized moves use
            // the softer stiffness of 200.
            offsetX.animateTo(targetX, spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = 200f))
            offsetY.animateTo(targetY, spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = 200f))
        } else {
            // ★ targetCenter 미등록 → 고정 위치로 fallback (X는 화면 우측 기준, Y는 300으로 고정)
            offsetX.animateTo(screenWidthPx - 80f, spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = 200f))
            offsetY.animateTo(300f, spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = 200f))
        }
    } else if (!walkthroughActive) {
        // ★ walkthrough 비활성: 기본 위치로 복귀
        offsetX.animateTo(restingX, spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = 1500f))
        offsetY.animateTo(restingY, spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = 1500f))
    }
}
