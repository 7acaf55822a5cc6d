/*
 * Supplies the inner row of the place-order button, showing either a progress spinner or a text
 * label depending on the saving flag. The object is itself a composable RowScope content lambda,
 * so it is handed to a button and invoked during composition. It keeps no state of its own and
 * only reads the uiState it was built with.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrerex.admin.ui.components.AutoResizingText
import com.selrerex.admin.ui.viewmodels.TableOrderUiState

/**
 * Place order button content: a spinner while saving, otherwise the label.
 */
private class PlaceOrderButtonContent(
    private val uiState: TableOrderUiState
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // A new label or spinner appears only when the button is recomposed with a new instance
        // that carries an updated state.
        if (uiState.isSaving) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color.White
            )
        } else {
            // The label is drawn by AutoResizingText with a 16.sp cap on its font size.
            AutoResizingText(
                text = "PLACE ORDER",
                fontWeight = FontWeight.Bold,
                maxFontSize = 16.sp
            )
        }
    }
}
