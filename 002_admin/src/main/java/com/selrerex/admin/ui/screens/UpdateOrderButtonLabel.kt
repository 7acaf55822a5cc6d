/*
 * Content row for the update-order button, driven by the UI state's isSaving flag. While saving it
 * shows a white 24 dp spinner, and otherwise a bold, auto-resizing "UPDATE ORDER" label. Apart
 * from that text it matches the place-order label.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.selrerex.admin.ui.components.AutoResizingText
import com.selrerex.admin.ui.viewmodels.TableOrderUiState

/**
 * The state is fixed at construction, so the spinner only appears in an instance built while
 * isSaving is true.
 */
internal class UpdateOrderButtonLabel(
    private val uiState: TableOrderUiState
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(
        scope: RowScope,
    ) {
        if (uiState.isSaving) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color.White
            )
        } else {
            AutoResizingText(
                text = "UPDATE ORDER",
                fontWeight = FontWeight.Bold
            )
        }
    }
}
