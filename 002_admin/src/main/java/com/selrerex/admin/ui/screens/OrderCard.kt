/*
 * Draws one order as a card with these parts: a header with table or token and status, optional
 * bill and loyalty lines, one row per item with item actions, a total, and a row of order actions.
 * Which actions appear depends on the order's status, its paid flag and the user's role. The card
 * changes nothing itself and only calls back through its slot lambdas. A highlight is drawn as a
 * thick primary border, and only a highlighted card reacts to a click.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderItem

/**
 * One order with its items and actions. Slots as OrderGridItem fills them (OrderCardAction1..8):
 * onPayingStatus confirms payment, onPoyntPayment marks the order ready, onCashPayment cancels it,
 * onNfcPayment cancels one item, onMarkPaid reopens it, onPickedUp sets an item's status,
 * onClear prints the receipt and onLinkPhone asks for a loyalty phone; a click on a highlighted card
 * dismisses its highlight.
 */
@Composable
internal fun OrderCard(
    order: Order,
    userRole: String,
    isHighlighted: Boolean,
    currencySymbol: String,
    onPayingStatus: () -> Unit,
    onPoyntPayment: () -> Unit,
    onCashPayment: () -> Unit,
    onNfcPayment: (OrderItem) -> Unit,
    onMarkPaid: () -> Unit,
    onPickedUp: (OrderItem, String) -> Unit,
    onClear: () -> Unit,
    onLinkPhone: () -> Unit,
    onDismissHighlight: () -> Unit = {}
) {
    // A missing status reads as "Pending", so an order with no status counts as open.
    val statusName = order.currentStatus?.name ?: "Pending"
    // Status names are compared ignoring case, so "cancelled" and "CANCELLED" both count.
    val isCancelled = statusName.equals("Cancelled", ignoreCase = true)
    // Ready, completed and cancelled orders are closed: they can be reopened.
    val isClosed = order.isCompleted || isCancelled || statusName.equals("Ready", true) || statusName.equals("Completed", true)
    Card(
        modifier = Modifier.fillMaxWidth().padding(6.dp).clickable(enabled = isHighlighted, onClick = onDismissHighlight),
        border = if (isHighlighted) BorderStroke(3.dp, MaterialTheme.colorScheme.primary) else null
    ) {
        Column(Modifier.padding(12.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // Table orders show their table. Others show their token, or "Token #-" when the
                // token number is null.
                Text(
                    order.tableIdentifier ?: "Token #${order.tokenNumber ?: "-"}",
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )
                // Reads, for example, "Ready · Paid".
                Text(statusName + if (order.isPaid) " · Paid" else " · Unpaid")
            }
            order.billNumber?.let { Text("Bill $it", style = MaterialTheme.typography.bodySmall) }
            // A blank phone string is hidden, just like a missing one.
            order.guestUserPhone?.takeIf { it.isNotBlank() }?.let {
                Text("Loyalty: $it", style = MaterialTheme.typography.bodySmall)
            }
            HorizontalDivider(Modifier.padding(vertical = 6.dp))
            order.items.forEach { item ->
                val itemStatus = item.status?.name
                // A null status is never treated as cancelled, because equals on a null String?
                // receiver is true only for a null argument.
                val itemCancelled = itemStatus.equals("Cancelled", ignoreCase = true)
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("${item.quantity}x ${item.nameAtOrder}", Modifier.weight(1f))
                    // A prepared item reads "Ready" whatever its status; otherwise the status name
                    // shows, or nothing when the status is null.
                    Text(if (item.isPrepared) "Ready" else itemStatus ?: "", style = MaterialTheme.typography.bodySmall)
                    // Item actions are hidden for cancelled items and completed orders. The Ready
                    // button also goes away once the item is prepared.
                    if (!itemCancelled && !order.isCompleted) {
                        if (!item.isPrepared) TextButton(onClick = { onPickedUp(item, "Ready") }) { Text("Ready") }
                        TextButton(onClick = { onNfcPayment(item) }) { Text("✕") }
                    }
                }
            }
            HorizontalDivider(Modifier.padding(vertical = 6.dp))
            // totalAmount is text. A null or unparseable value prints as 0.00, and "12.5" prints
            // as 12.50.
            Text(
                "Total: $currencySymbol${"%.2f".format(order.totalAmount?.toDoubleOrNull() ?: 0.0)}",
                fontWeight = FontWeight.Bold
            )
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Payment confirmation is offered for unpaid, non-cancelled orders to every role
                // except CHEF.
                if (!order.isPaid && !isCancelled && userRole != "CHEF") {
                    OutlinedButton(onClick = onPayingStatus) { Text("Confirm payment") }
                }
                // Open orders get the ready and cancel buttons, and closed ones get only reopen,
                // so exactly one of the two groups shows.
                if (!isClosed) {
                    OutlinedButton(onClick = onPoyntPayment) { Text("Mark ready") }
                    OutlinedButton(onClick = onCashPayment) { Text("Cancel") }
                } else {
                    OutlinedButton(onClick = onMarkPaid) { Text("Reopen") }
                }
                // Print and link phone appear on every order, whatever its status.
                OutlinedButton(onClick = onClear) { Text("Print") }
                OutlinedButton(onClick = onLinkPhone) { Text("Link phone") }
            }
        }
    }
}
