/*
 * Room query result joining one offline order with every item row whose offlineOrderId matches its
 * id.
 */
package com.selrerex.admin.data.local.db.entities

import androidx.room.Embedded
import androidx.room.Relation

data class OfflineOrderWithItems(
    @Embedded val order: OfflineOrderEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "offlineOrderId"
    )
    val items: List<OfflineOrderItemEntity>
)
