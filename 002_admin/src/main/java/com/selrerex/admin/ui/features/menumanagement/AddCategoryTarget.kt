/*
 * Registers the element's root-relative bounds as the "add_category" help target each time it
 * receives layout coordinates.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.ui.layout.boundsInRoot

private val addCategoryTarget = { coords: androidx.compose.ui.layout.LayoutCoordinates ->
    com.selrerex.admin.ui.utils.HelpTargetManager.registerTarget("add_category", coords.boundsInRoot())
    Unit
}
