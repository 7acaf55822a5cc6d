/*
 * Draws one menu item as a card in a lazy grid, showing its name, its price after the currency
 * symbol, and an availability switch. The item is read from the list by index, so index must lie
 * within items. The availability flag controls three things at once: whether the card accepts
 * clicks, the dimmed colours, and the switch position. Clicks go to a MenuItemClick bound to the
 * counter view model. Switch changes go to a MenuItemAvailabilityToggle bound to the category view
 * model. Both handlers are remembered per view model and item, so a new one is built only when
 * either of those changes.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.selrerex.admin.data.local.db.entities.MenuItemEntity
import com.selrerex.admin.ui.viewmodels.CategoryViewModel
import com.selrerex.admin.ui.viewmodels.CounterViewModel

@Composable
fun LazyGridItemScope.GridItemContent(
    items: List<MenuItemEntity>,
    index: Int,
    counterViewModel: CounterViewModel,
    categoryViewModel: CategoryViewModel,
    currencySymbol: String
) {
    // Throws if index is outside items, so the index must come from the same list the grid was
    // built from.
    val menuItem = items[index]
    val isAvailable = menuItem.isAvailable

    // When the item is unavailable, the click is disabled and the surface drops to 60% alpha, so
    // MenuItemClick never runs for it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = isAvailable, // Disabled if out of stock
                onClick = remember(counterViewModel, menuItem) { MenuItemClick(counterViewModel, menuItem) }
            ),
        colors = CardDefaults.cardColors(
            containerColor = if (isAvailable) 
                MaterialTheme.colorScheme.surface 
            else 
                MaterialTheme.colorScheme.surface.copy(alpha = 0.6f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Two lines are always reserved, even for short names, so every card's text block has
            // the same height. The text fades to half alpha when the item is unavailable.
            Text(
                text = menuItem.name,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                maxLines = 2,
                minLines = 2,
                color = if (isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The price is stored as text and formatted with the default locale. For example,
            // "12.5" shows as 12.50, and a value that does not parse, such as "abc", shows as
            // 0.00.
            Text(
                text = "$currencySymbol${"%.2f".format(menuItem.price.toDoubleOrNull() ?: 0.0)}",
                style = MaterialTheme.typography.bodyMedium,
                color = if (isAvailable) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The switch shows the stored flag and is scaled to 70%. After a toggle it moves only
            // once items is supplied again with the updated entry.
            Switch(
                checked = isAvailable,
                onCheckedChange = remember(categoryViewModel, menuItem) { MenuItemAvailabilityToggle(categoryViewModel, menuItem) },
                modifier = Modifier.scale(0.7f),
                colors = SwitchDefaults.colors(
                    checkedTrackColor = MaterialTheme.colorScheme.primary,
                    checkedThumbColor = MaterialTheme.colorScheme.onPrimary,
                    uncheckedTrackColor = MaterialTheme.colorScheme.surfaceVariant,
                    uncheckedThumbColor = MaterialTheme.colorScheme.outline
                )
            )
        }
    }
}
