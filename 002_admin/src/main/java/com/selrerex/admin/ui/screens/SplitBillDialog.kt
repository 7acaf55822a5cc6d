/*
 * Shows a dialog with two ways to split one order's bill: an equal split over a person count, or
 * the total of the order lines a person ticks. Three pieces of remembered state drive it: the
 * active tab, the person count and the set of ticked item ids. Each recomposition works out the
 * displayed amounts again from `activeOrder` through `splitEqually` and `selectedItemsTotal`. Both
 * the Close button and an outside dismissal call `onDismiss`, so the caller decides when the
 * dialog goes away.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.selrerex.admin.data.local.db.entities.OrderWithItems

@Composable
fun SplitBillDialog(
    activeOrder: OrderWithItems,
    onDismiss: () -> Unit
) {
    // 0 shows the equal split. Any other value shows the per-item tab, because the branch below
    // tests only for 0.
    var selectedTabIndex by remember { mutableIntStateOf(0) }
    // Starts at 2 and never drops below 1, so `splitEqually` never divides by zero. There is no
    // upper limit.
    var splitWays by remember { mutableIntStateOf(2) }
    // Holds item ids, not items. Each change assigns a new immutable set, which Compose sees as a
    // new value, and that triggers recomposition; for example, ticking id 7 when the set is {3}
    // makes it {3, 7}.
    var selectedItemIds by remember { mutableStateOf(setOf<Int>()) }

    // With `usePlatformDefaultWidth` off, the Surface's 90% width and 80% height fractions decide
    // the size instead of the platform's default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .fillMaxHeight(0.8f)
                .clip(RoundedCornerShape(16.dp)),
            color = MaterialTheme.colorScheme.background
        ) {
            Column {
                TabRow(selectedTabIndex = selectedTabIndex) {
                    Tab(
                        selected = selectedTabIndex == 0,
                        onClick = { selectedTabIndex = 0 }
                    ) {
                        Icon(Icons.Default.Calculate, null)
                        Text("Dividir Igual")
                    }
                    Tab(
                        selected = selectedTabIndex == 1,
                        onClick = { selectedTabIndex = 1 }
                    ) {
                        Icon(Icons.Default.Person, null)
                        Text("Por Itens")
                    }
                }
                if (selectedTabIndex == 0) {
                    Row {
                        // The bill is split at least one way
                        IconButton(onClick = {
                            if (splitWays > 1) {
                                splitWays--
                            }
                        }) {
                            Icon(Icons.Default.Remove, null)
                        }
                        Text("$splitWays")
                        IconButton(onClick = { splitWays++ }) {
                            Icon(Icons.Default.Add, null)
                        }
                    }
                    // Worked example: a total of 90.0 split 3 ways gives 30.0 each. The division
                    // is done on Double and is not rounded here, so 100.0 split 3 ways passes
                    // 33.333… to `formatAmount`.
                    Text("Each pays: ${formatAmount(splitEqually(activeOrder.order.totalAmount, splitWays))}")
                } else {
                    // Tab 1: the items ticked here make up one person's share.
                    activeOrder.items.forEach { item ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(
                                checked = item.id in selectedItemIds,
                                onCheckedChange = { selectedItemIds = if (it) selectedItemIds + item.id else selectedItemIds - item.id }
                            )
                            // The line amount is price times quantity, so 2x at 4.5 shows the
                            // formatting of 9.0.
                            Text("${item.quantity}x ${item.nameAtOrder}  ${formatAmount(item.price * item.quantity)}")
                        }
                    }
                    // Ticking lines of 2x4.5 and 1x3.0 gives 12.0. With nothing ticked, `sumOf`
                    // over an empty list gives 0.0.
                    Text("Selected share: ${formatAmount(selectedItemsTotal(activeOrder, selectedItemIds))}")
                }
                // Calls the same callback as a back press or an outside tap.
                TextButton(onClick = onDismiss) { Text("Close") }
            }
        }
    }
}

/** One person's part of a bill split evenly [ways] ways. */
internal fun splitEqually(total: Double, ways: Int): Double = total / ways

/** The price of the order lines whose ids are selected. */
internal fun selectedItemsTotal(order: OrderWithItems, selectedItemIds: Set<Int>): Double =
    order.items.filter { it.id in selectedItemIds }.sumOf { it.price * it.quantity }
