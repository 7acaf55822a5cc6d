/*
 * Forwards to an optional kiosk-mode launch lambda, and when that lambda is null, invoking this
 * does nothing.
 */
package com.selrerex.admin.ui.screens.profile

/**
 * Callback pour onLaunchKioskMode
 */
class LaunchKioskModeCallback(
    private val onLaunchKioskMode: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onLaunchKioskMode?.invoke()
    }
}
