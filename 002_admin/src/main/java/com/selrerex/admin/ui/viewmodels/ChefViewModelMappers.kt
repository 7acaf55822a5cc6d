/*
 * Converts a locally stored order and its item rows into the network Order model. It first picks
 * one status by fixed priority, then merges duplicate item rows into single lines. Both results go
 * into the returned Order with the order's other stored fields.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.data.local.db.entities.OrderItemEntity
import com.selrerex.admin.data.local.db.entities.OrderWithItems
import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderItem
import com.selrerex.admin.network.OrderStatus

internal fun OrderWithItems.toNetworkOrder(): Order {
    val orderWithItems = this
    val dbStatusName = orderWithItems.order.status
    // Cancelled is checked first, so an order with isCompleted true but stored status "cancelled"
    // still maps to Cancelled. The numeric status ids are fixed negative constants set here, not
    // read from the database.
    val status = if (dbStatusName.equals("Cancelled", ignoreCase = true)) {
        OrderStatus(-1, "Cancelled", orderWithItems.order.orderType)
    } else if (orderWithItems.order.isCompleted || dbStatusName.equals("Completed", ignoreCase = true)) {
        OrderStatus(-1, "Completed", orderWithItems.order.orderType)
    } else if (orderWithItems.order.tokenNumber != null) {
        // A token number outranks payment, and the stored status name is kept when one exists.
        OrderStatus(-2, dbStatusName ?: "Token Assigned", orderWithItems.order.orderType)
    } else if (orderWithItems.order.isPaid && !orderWithItems.order.orderType.equals("Counter", ignoreCase = true)) {
        OrderStatus(-3, dbStatusName ?: "Paid", orderWithItems.order.orderType)
    } else {
        OrderStatus(-4, dbStatusName ?: "Pending", orderWithItems.order.orderType)
    }
    
    // Group items by normalized name and status and merge each group into a single item
    val groupedItems = orderWithItems.items.groupBy { item -> 
        val normalizedName = item.nameAtOrder.trim().lowercase()
        // A null status stays null, so such rows never merge with rows that have a status. Rows
        // named " Tea " and "tea" with statuses "Ready" and "ready " form one group.
        val normalizedStatus = item.status?.trim()?.lowercase()
        kotlin.Pair<kotlin.String, kotlin.String?>(normalizedName, normalizedStatus)
    }.map { entry: Map.Entry<kotlin.Pair<kotlin.String, kotlin.String?>, List<OrderItemEntity>> ->
        val group = entry.value
        val firstItem: OrderItemEntity = group.first()
        // Rows with quantities 2 and 3 in one group give a merged quantity of 5.
        val totalQuantity = group.sumOf { it.quantity }
        
        // Id, menu item, name, status text and price all come from the group's first row.
        OrderItem(
            id = firstItem.id,
            menuItemId = firstItem.menuItemId,
            nameAtOrder = firstItem.nameAtOrder,
            quantity = totalQuantity, 
            status = firstItem.status?.let { OrderStatus(-99, it, "local") },
            isPrepared = group.all { it.isPrepared },
            priceAtOrder = firstItem.price.toString() // Take first instance price
        )
    }

    return Order(
        id = orderWithItems.order.id,
        tokenNumber = orderWithItems.order.tokenNumber,
        isPaid = orderWithItems.order.isPaid,
        isCompleted = orderWithItems.order.isCompleted,
        currentStatus = status,
        orderType = orderWithItems.order.orderType,
        tableIdentifier = orderWithItems.order.tableIdentifier,
        items = groupedItems,
        notes = orderWithItems.order.notes,
        createdAt = orderWithItems.order.createdAt,
        totalAmount = orderWithItems.order.totalAmount.toString(),
        guestUserPhone = orderWithItems.order.customerPhone
    )
}
