/*
 * Marks the login walkthrough active from its first step while the effect is in composition, and
 * resets the help manager when it leaves.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.selrerex.admin.ui.utils.HelpTargetManager

/** Yardım walkthrough başlangıç ve temizlik efekti */
internal fun DisposableEffectScope.loginScreenHelpEffect(): DisposableEffectResult {
    HelpTargetManager.setCurrentScreenHelpKey("login_walkthrough")
    HelpTargetManager.setWalkthroughActive(true)
    HelpTargetManager.setCurrentStepIndex(0)

    // On disposal the walkthrough is switched off before clearAll wipes the remaining help state.
    return onDispose {
        HelpTargetManager.setWalkthroughActive(false)
        HelpTargetManager.clearAll()
    }
}
