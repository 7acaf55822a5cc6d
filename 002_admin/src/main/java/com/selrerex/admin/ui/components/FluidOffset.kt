/*
 * Holds a fixed position and returns it as an IntOffset on every call, ignoring the density passed
 * in.
 */
package com.selrerex.admin.ui.components

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class FluidOffset(
    private val currentX: Float,
    private val currentY: Float
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // toInt truncates toward zero, so 12.9f becomes 12 and -3.7f becomes -3.
        return IntOffset(currentX.toInt(), currentY.toInt())
    }
}
