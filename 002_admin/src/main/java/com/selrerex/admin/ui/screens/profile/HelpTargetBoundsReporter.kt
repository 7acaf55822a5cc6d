/*
 * Registers the given layout's bounds, in root coordinates, with HelpTargetManager under the
 * staff_management key, which is the key StaffManagementHelpEffect unregisters.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import com.selrerex.admin.ui.utils.HelpTargetManager

object HelpTargetBoundsReporter : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        HelpTargetManager.registerTarget("staff_management", coords.boundsInRoot())
    }
}
