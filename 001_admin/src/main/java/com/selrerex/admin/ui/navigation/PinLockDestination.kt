/*
 * Shows the PIN lock screen and wires its verified and cancel outcomes to action objects that each
 * hold the nav controller.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrerex.admin.ui.screens.PinLockScreen

class PinLockDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        PinLockScreen(
            onVerified = remember(navController) { PinLockVerifyAction(navController) },
            onCancel = remember(navController) { PinLockCancelAction(navController) }
        )
    }
}
