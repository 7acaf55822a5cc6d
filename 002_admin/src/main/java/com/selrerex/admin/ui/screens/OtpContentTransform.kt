/*
 * Transition for AnimatedContent over AuthScreenState. On every state change, the new content
 * fades in while the old content fades out at the same time. The scope argument is never read.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

import com.selrerex.admin.ui.viewmodels.AuthScreenState

internal object OtpContentTransform : Function1<AnimatedContentTransitionScope<AuthScreenState>, ContentTransform> {
    override fun invoke(scope: AnimatedContentTransitionScope<AuthScreenState>) =
        fadeIn() togetherWith fadeOut()
}
