/*
 * Supplies the transition for animated content keyed by AuthScreenState: the incoming screen fades
 * in while the outgoing one fades out at the same time. The scope is ignored, so every state
 * change gets this same fade pair.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

import com.selrerex.admin.ui.viewmodels.AuthScreenState

internal object FadeTogetherTransition : (AnimatedContentTransitionScope<AuthScreenState>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<AuthScreenState>): ContentTransform =
        fadeIn() togetherWith fadeOut()
}
