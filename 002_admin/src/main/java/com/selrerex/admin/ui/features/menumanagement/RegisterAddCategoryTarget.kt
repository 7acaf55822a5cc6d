/*
 * Reports the root-relative bounds of a laid-out element to HelpTargetManager under the key
 * "add_category".
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

import com.selrerex.admin.ui.utils.HelpTargetManager

/**
 * This runs on each callback invocation, so the registered bounds follow later layout changes.
 */
internal val RegisterAddCategoryTarget: (LayoutCoordinates) -> Unit = {
    HelpTargetManager.registerTarget("add_category", it.boundsInRoot())
}
