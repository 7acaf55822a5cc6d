/*
 * This is the body of a DisposableEffect. On entry it sets staff_management as the current help
 * key, and on disposal it unregisters the staff_management target that HelpTargetBoundsReporter
 * registers, without resetting the current key.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.selrerex.admin.ui.utils.HelpTargetManager

object StaffManagementHelpEffect : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        HelpTargetManager.setCurrentScreenHelpKey("staff_management")
        return scope.onDispose { HelpTargetManager.unregisterTarget("staff_management") }
    }
}
