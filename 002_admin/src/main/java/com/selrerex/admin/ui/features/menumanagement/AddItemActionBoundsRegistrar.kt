package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

import com.selrerex.admin.ui.utils.HelpTargetManager

// Handler: Register add item action bounds for help target
object AddItemActionBoundsRegistrar : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        // Registers root-relative bounds under the fixed key "add_item_action", so lookups must
        // use that same key.
        HelpTargetManager.registerTarget("add_item_action", coords.boundsInRoot())
    }
}
