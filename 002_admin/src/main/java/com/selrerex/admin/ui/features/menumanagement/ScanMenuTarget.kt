/*
 * Registers the element's root-relative bounds as the "scan_menu" help target each time it
 * receives layout coordinates.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.ui.layout.boundsInRoot

internal val scanMenuTarget = { coords: androidx.compose.ui.layout.LayoutCoordinates ->
    com.selrerex.admin.ui.utils.HelpTargetManager.registerTarget("scan_menu", coords.boundsInRoot())
    Unit
}
