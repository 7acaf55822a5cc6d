package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Shifts layout weight between the menu and cart panes while the divider is dragged.
 */
internal class WeightDragListener(
    private val totalWidthPx: Float,
    private val menuWeight: MutableState<Float>,
    private val cartWeight: MutableState<Float>
) : (Float) -> Unit {
    override fun invoke(dragAmountPx: Float) {
        // Pixels become a weight fraction: 50px on a 1000px width moves 0.05 from cart to menu.
        val dragRatio = dragAmountPx / totalWidthPx
        val newMenuWeight = menuWeight.value + dragRatio
        val newCartWeight = cartWeight.value - dragRatio

        // Enforce minimum 20% for each section
        if (newMenuWeight > 0.2f && newCartWeight > 0.2f) {
            // A drag that would leave either pane at 20% or less is dropped whole, not clamped.
            menuWeight.value = newMenuWeight
            cartWeight.value = newCartWeight
        }
    }
}
