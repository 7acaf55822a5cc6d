/*
 * Works as a disposable effect body that sets "inventory_management" as the current screen help
 * key when the effect starts.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.selrerex.admin.ui.utils.HelpTargetManager

internal object InventoryScreenHelpKeyEffect : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        HelpTargetManager.setCurrentScreenHelpKey("inventory_management")
        // Runs when the effect leaves composition, removing the target that the layout callback
        // registered under this name.
        return disposableEffectScope.onDispose {
            HelpTargetManager.unregisterTarget("inventory_management")
        }
    }
}
