/*
 * Draws an 18 dp check mark while the shared status filter holds exactly "HALF_DAY", and nothing
 * otherwise; FilterHalfDaySelected writes that same state.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class FilterHalfDayCheckIcon(
    private val statusFilter: MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The comparison is case-sensitive, and reading the state here recomposes this icon
        // whenever the filter changes.
        if (statusFilter.value == "HALF_DAY") {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
        }
    }
}
