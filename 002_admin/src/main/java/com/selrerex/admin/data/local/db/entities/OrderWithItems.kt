package com.selrerex.admin.data.local.db.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * An Order with all its line items.
 * Room fills [items] through @Relation on the item's orderId.
 */
data class OrderWithItems(
    @Embedded
    val order: OrderEntity,

    @Relation(
        parentColumn = "id",
        entityColumn = "orderId"
    )
    val items: List<OrderItemEntity>
)
