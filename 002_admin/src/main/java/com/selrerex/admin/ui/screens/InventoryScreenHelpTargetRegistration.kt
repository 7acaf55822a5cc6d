/*
 * Works as a layout callback that registers the inventory screen's bounds, measured relative to
 * the root layout, with HelpTargetManager under the key "inventory_management".
 */
package com.selrerex.admin.ui.screens

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import com.selrerex.admin.ui.utils.HelpTargetManager

internal object InventoryScreenHelpTargetRegistration : Function1<LayoutCoordinates, Unit> {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        HelpTargetManager.registerTarget("inventory_management", layoutCoordinates.boundsInRoot())
    }
}
