/*
 * Scales a graphics layer evenly by writing the one float from the shared state to both its X and
 * Y scale each time the layer block runs.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsScaleLayer(private val scale: State<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.scaleX = scale.value
        layer.scaleY = scale.value
    }
}
