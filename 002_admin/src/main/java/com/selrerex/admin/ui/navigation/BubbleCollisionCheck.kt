package com.selrerex.admin.ui.navigation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

import com.selrerex.admin.ui.utils.HelpTargetManager

// Returns the key of the first help target whose bounds contain the bubble's center.
object BubbleCollisionCheck : (Offset) -> String? {

    override fun invoke(bubbleOffset: Offset): String? {
        var helpKey: String? = null

        for ((key, rect) in HelpTargetManager.activeTargetBounds) {
            // Adding 80 on both axes gives the center, so (100, 200) becomes (180, 280).
            val bubbleCenter = Offset(
                x = bubbleOffset.x + 80f,
                y = bubbleOffset.y + 80f
            )

            if (rect.contains(bubbleCenter)) {
                helpKey = key
                break
            }
        }

        // Null when no active target contains the center.
        return helpKey
    }
}
