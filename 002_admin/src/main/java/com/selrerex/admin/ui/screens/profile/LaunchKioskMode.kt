/*
 * Forwards each invoke to the optional kiosk-launch callback, and does nothing when it is null.
 */
package com.selrerex.admin.ui.screens.profile

private class LaunchKioskMode(
    private val  onLaunchKioskMode: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onLaunchKioskMode?.invoke()
    }
}
