/*
 * Supplies the AnimatedContent transition for AuthScreenState changes: whatever the initial and
 * target states, the new content fades in while the old fades out together, with default animation
 * specs.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import com.selrerex.admin.ui.viewmodels.AuthScreenState

internal object StaffAuthContentTransform : 
    (AnimatedContentTransitionScope<AuthScreenState>) -> ContentTransform {
  override fun invoke(scope: AnimatedContentTransitionScope<AuthScreenState>): ContentTransform =
        fadeIn() togetherWith fadeOut()
}
