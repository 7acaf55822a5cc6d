/*
 * Moves the bubble to the current walkthrough step's target, then springs both scales to 1f. X
 * finishes before Y starts because each animateTo suspends, and both scale springs are launched in
 * the given scope only after the move.
 */
package com.selrerex.admin.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import com.selrerex.admin.ui.utils.HelpTargetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun fluidHelpBubbleStepAnimation(
    walkthroughActive: Boolean,
    currentStep: Int,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>,
    coroutineScope: CoroutineScope,
    isMinimized: MutableState<Boolean>,
    interactionCounter: MutableState<Int>,
    scaleX: Animatable<Float, AnimationVector1D>,
    scaleY: Animatable<Float, AnimationVector1D>
) {
    // Returns at once when no walkthrough is active, leaving the minimized flag and counter
    // untouched.
    if (!walkthroughActive) return
    isMinimized.value = false
    // Runs even if the step index is out of range or its target has no registered center, in which
    // case nothing moves.
    interactionCounter.value++
    // targetKeys 범위 체크
    HelpTargetManager.loginWalkthroughTargets.getOrNull(currentStep)?.let { targetKey ->
        HelpTargetManager.targetCenters[targetKey]?.let { targetCenter ->
            val bubbleDiameterPx = 34f  // 고정값
            // A fixed 34px is subtracted on both axes, so center (200, 500) gives (166, 466).
            val targetX = targetCenter.x - bubbleDiameterPx
            val targetY = targetCenter.y - bubbleDiameterPx
            offsetX.animateTo(targetX, spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = 1500f))
            offsetY.animateTo(targetY, spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = 1500f))
            // Not awaited, so both scales animate together and this function returns before they
            // settle.
            coroutineScope.launch { fluidHelpBubbleScaleXAnimation(scaleX) }
            coroutineScope.launch { fluidHelpBubbleScaleYAnimation(scaleY) }
        }
    }
}
