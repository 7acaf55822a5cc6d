/*
 * Renders the grid cell for adding a table: a card that fills the cell width at a 1.2
 * width-to-height ratio (120 wide gives 100 high) and whose click sets the shared add-table dialog
 * flag.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class AddTableItemContent(
    val isOffline: Boolean,
    val showAddTableDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        itemScope: LazyGridItemScope
    ) {
        val modifier = Modifier.fillMaxWidth().aspectRatio(1.2f)
        // Remembered without keys, so recomposition reuses the first handler and the flag it
        // holds.
        val onClick = remember { ShowAddTableDialogAction(showAddTableDialog) }
        // The card receives the inverse of isOffline.
        AddTableGridCard(modifier, !isOffline, onClick)
    }
}
