/*
 * Wraps a supplied inventory-launch lambda, so invoking this object just forwards to it.
 */
package com.selrerex.admin.ui.screens.profile

/**
 * Callback pour onLaunchInventory
 */
class LaunchInventoryCallback(
    private val onLaunchInventory: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onLaunchInventory()
    }
}
