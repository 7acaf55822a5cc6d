/*
 * Forwards invocation straight to a required, non-null callback, adding no checks or work.
 */
package com.selrerex.admin.ui.screens.profile

internal class SecondLaunchInventoryAction(
    private val onLaunchInventory: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onLaunchInventory()
    }
}
