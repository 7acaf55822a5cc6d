/*
 * Shows the heading text for the order section, choosing its wording by whether an existing order
 * was passed in.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.selrerex.admin.data.local.db.entities.OrderWithItems

// ── Active order banner ───────────────────────────────────────────────────────
internal class SplitTicketActiveOrderTitle(
    private val activeOrder: OrderWithItems?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A non-null activeOrder gives "MODIFY ORDER ITEMS", and null gives "NEW ORDER ITEMS". The
        // onPrimaryContainer colour matches the primaryContainer Surface in
        // SplitTicketActiveOrderItem that hosts this text.
        Text(
            text = if (activeOrder != null) "MODIFY ORDER ITEMS" else "NEW ORDER ITEMS",
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            modifier = Modifier.padding(8.dp),
        )
    }


}
