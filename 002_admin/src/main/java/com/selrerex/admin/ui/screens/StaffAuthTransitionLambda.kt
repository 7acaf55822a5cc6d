/*
 * Supplies the AnimatedContent transition for switching between auth screen states as one shared
 * object.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

import com.selrerex.admin.ui.viewmodels.AuthScreenState

/**
 * Reuses a single fade transition for every auth-state change.
 */
internal object StaffAuthTransitionLambda : (AnimatedContentTransitionScope<AuthScreenState>) -> ContentTransform {
    /**
     * The scope is ignored, so the initial and target states never change the animation.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<AuthScreenState>): ContentTransform {
        // Both fades use default specs, and togetherWith runs them at the same time.
        return fadeIn() togetherWith fadeOut()
    }
}
