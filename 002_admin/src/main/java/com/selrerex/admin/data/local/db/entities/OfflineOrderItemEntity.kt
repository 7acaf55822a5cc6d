/*
 * Room row for one item of an offline order; offlineOrderId holds the parent order's id, and id is
 * generated on insert.
 */
package com.selrerex.admin.data.local.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "offline_order_items")
data class OfflineOrderItemEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val offlineOrderId: Int,
    val menuItemId: String,
    val nameAtOrder: String,
    val quantity: Int,
    val price: Double
)
