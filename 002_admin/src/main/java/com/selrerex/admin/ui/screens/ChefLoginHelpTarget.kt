/*
 * Publishes a laid-out element's area to HelpTargetManager so help can locate the chef login card.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import com.selrerex.admin.ui.utils.HelpTargetManager

// ── 2번 카드: 요리사 로그인 ───────────────────────────────────────────────────

internal fun registerChefLoginTarget(coords: LayoutCoordinates) {
    // The bounds are measured relative to the root layout, not the parent.
    HelpTargetManager.registerTarget("chef_login", coords.boundsInRoot())
}
