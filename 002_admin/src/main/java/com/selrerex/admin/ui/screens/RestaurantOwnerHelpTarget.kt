/*
 * Publishes the restaurant owner element's area to HelpTargetManager under the "restaurant_owner"
 * key.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import com.selrerex.admin.ui.utils.HelpTargetManager

// ── 식당주 HELP ───────────────────────────────────────────────────────────────

internal fun registerRestaurantOwnerTarget(coords: LayoutCoordinates) {
    // The coordinates must be attached to the layout for the root bounds to be valid.
    HelpTargetManager.registerTarget("restaurant_owner", coords.boundsInRoot())
}
