/*
 * Fills the row of a save button from the add-restaurant UI state: a white spinner while the state
 * is loading, or else a bold label whose wording shows whether an existing restaurant is being
 * edited.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrerex.admin.ui.viewmodels.AddRestaurantUiState

internal class SaveButtonContent(private val uiState: State<AddRestaurantUiState>) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        if (uiState.value.isLoading) {
            // The spinner takes the label's place, so the button never shows both at once.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color.White
            )
        } else {
            // A non-null restaurantIdToEdit gives SAVE CHANGES; a null one, as for a new entry,
            // gives SAVE RESTAURANT.
            Text(
                text = if ((uiState.value.restaurantIdToEdit != null)) "SAVE CHANGES" else "SAVE RESTAURANT",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.sp
            )
        }
    }
}
