/*
 * Pairs tables with their non-cancelled orders and marks a table occupied exactly when an order is
 * keyed by its name.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.data.local.db.entities.OrderWithItems
import com.selrerex.admin.data.local.db.entities.TableEntity

internal fun combineTablesWithOrders(
    dbTables: List<TableEntity>,
    dbOrders: List<OrderWithItems>
): Pair<List<TableEntity>, Map<String, OrderWithItems>> {
    val activeMap = dbOrders
        .filter { !it.order.status.equals("Cancelled", ignoreCase = true) }
        .associateBy { it.order.tableIdentifier ?: "" }
    val correctedTables = dbTables.map { table ->
        table.copy(isOccupied = activeMap.containsKey(table.name))
    }
    return correctedTables to activeMap
}
