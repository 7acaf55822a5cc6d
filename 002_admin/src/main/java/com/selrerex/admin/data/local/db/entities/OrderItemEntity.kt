/*
 * Room table of order line items, each tied to a parent order row and deleted along with it.
 */
package com.selrerex.admin.data.local.db.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Keying on id plus orderId lets the same id recur across orders; the orderId index serves the
 * cascade and relation lookups by order.
 */
@Entity(
    tableName = "order_items",
    indices = [Index("orderId")],
    primaryKeys = ["id", "orderId"],
    foreignKeys = [
        ForeignKey(
            entity = OrderEntity::class,
            parentColumns = ["id"],
            childColumns = ["orderId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class OrderItemEntity(
    val id: Int,
    val orderId: String,
    val nameAtOrder: String,
    val quantity: Int,
    val price: Double = 0.0,
    val menuItemId: String? = null,
    val status: String? = null,
    val isPrepared: Boolean = false
)
