/*
 * Registers the element's root-relative bounds as the "menu_templates" help target each time it
 * receives layout coordinates.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.ui.layout.boundsInRoot

internal val menuTemplatesTarget = { coords: androidx.compose.ui.layout.LayoutCoordinates ->
    com.selrerex.admin.ui.utils.HelpTargetManager.registerTarget("menu_templates", coords.boundsInRoot())
    Unit
}
