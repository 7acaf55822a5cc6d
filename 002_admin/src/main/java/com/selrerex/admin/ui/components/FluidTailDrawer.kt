/*
 * Paints a floating icon's smoke trail as three soft circles, fading them by alphaFade. When
 * invoked with a DrawScope, it reads the item's heading angle and smoke colour and draws around
 * the centre of the drawing area.
 */
package com.selrerex.admin.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.cos
import kotlin.math.sin

internal class FluidTailDrawer(
    private val item: FloatingIconData,
    private val alphaFade: Float
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Smoke puffs trailing behind the icon, opposite to its heading, shrinking with distance
        val tailOffsets = listOf(
            Offset(0f, 0f) to 1.1f,
            Offset(-50f * cos(item.angleRad), -50f * sin(item.angleRad)) to 0.85f,
            Offset(-100f * cos(item.angleRad), -100f * sin(item.angleRad)) to 0.6f
        )

        // Each puff's alpha scales with its size, so the farthest puff (scale 0.6) peaks at 0.65 ×
        // 0.6 = 0.39 when alphaFade is 1.
        for ((offset, scale) in tailOffsets) {
            val colors = listOf(
                item.smokeColor.copy(alpha = (0.65f * scale * alphaFade)),
                item.smokeColor.copy(alpha = (0.25f * scale * alphaFade)),
                Color.Transparent
            )
            val center = Offset(
                x = drawScope.size.width / 2 + offset.x,
                y = drawScope.size.height / 2 + offset.y
            )
            // The gradient radius equals the circle radius, so the fade reaches Transparent
            // exactly at the edge; with width 100 and scale 1.1, both are 57.2.
            val brush = Brush.radialGradient(
                colors = colors,
                center = center,
                radius = drawScope.size.width * 0.52f * scale
            )
            drawScope.drawCircle(
                brush = brush,
                radius = drawScope.size.width * 0.52f * scale,
                center = center
            )
        }
    }
}
