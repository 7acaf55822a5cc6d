/*
 * Publishes the staff login card's area to HelpTargetManager so help can point at it.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import com.selrerex.admin.ui.utils.HelpTargetManager

// ── 3번 카드: 직원 로그인 ─────────────────────────────────────────────────────

internal fun registerStaffLoginTarget(coords: LayoutCoordinates) {
    // The key "staff_login" is how help looks up this rectangle.
    HelpTargetManager.registerTarget("staff_login", coords.boundsInRoot())
}
