/*
 * Builds the content row of the place-order button from the UI state. While a save is in progress
 * it shows a 24 dp white spinner, and otherwise a bold, auto-resizing "PLACE ORDER" label.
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
 * isSaving is read from the state given at construction, so the label only changes when a new
 * instance is built with newer state.
 */
internal class PlaceOrderButtonLabel(
    private val uiState: TableOrderUiState
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(
        scope: RowScope,
    ) {
        // The spinner replaces the text rather than sitting beside it.
        if (uiState.isSaving) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color.White
            )
        } else {
            AutoResizingText(
                text = "PLACE ORDER",
                fontWeight = FontWeight.Bold
            )
        }
    }
}
