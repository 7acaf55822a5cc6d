/*
 * Supplies the animation used when content switches between AuthScreenState values, so each state
 * change shows as a cross-fade.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

import com.selrerex.admin.ui.viewmodels.AuthScreenState

internal class AuthScreenTransition : (AnimatedContentTransitionScope<AuthScreenState>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<AuthScreenState>): ContentTransform {
        // The scope's start and target states are ignored, so every pair of states animates the
        // same way, with both fades running together.
        return fadeIn() togetherWith fadeOut()
    }
}
