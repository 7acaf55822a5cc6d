package com.selrerex.admin.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

// ── wobble (비틀기) ──────────────────────────────────────────────────────────
internal suspend fun wobbleRotationZ(rotationZ: Animatable<Float, AnimationVector1D>) {
    // 왼쪽으로 6도
    rotationZ.animateTo(-6f, spring(dampingRatio = 0.5f))
    // 원위치로 복귀
    rotationZ.animateTo(0f, spring(dampingRatio = 0.4f, stiffness = 600f))
}
