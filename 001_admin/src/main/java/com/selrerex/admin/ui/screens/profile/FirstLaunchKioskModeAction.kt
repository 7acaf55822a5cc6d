/*
 * Forwards invocation to an optional callback; when that callback is null, invoking does nothing.
 */
package com.selrerex.admin.ui.screens.profile

internal class FirstLaunchKioskModeAction(
    private val onLaunchKioskMode: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onLaunchKioskMode?.invoke()
    }
}
