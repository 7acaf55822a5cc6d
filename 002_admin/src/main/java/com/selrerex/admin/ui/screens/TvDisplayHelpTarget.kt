/*
 * Publishes the TV display card's area to HelpTargetManager under the "tv_display" key.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import com.selrerex.admin.ui.utils.HelpTargetManager

// ── 4번 카드: TV 전용 실행 ────────────────────────────────────────────────────

internal fun registerTvDisplayTarget(coords: LayoutCoordinates) {
    // The rectangle is in root coordinates, matching the other help targets.
    HelpTargetManager.registerTarget("tv_display", coords.boundsInRoot())
}
