/*
 * Stores orders kept on the device as Room rows, with the total held as a Double and createdAt as
 * a string.
 */
package com.selrerex.admin.data.local.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The default id 0 lets Room assign the key, and tokenNumber and billNumber may be null.
 */
@Entity(tableName = "offline_orders")
data class OfflineOrderEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val restaurantId: String,
    val tokenNumber: Int?,
    val totalAmount: Double,
    val isPaid: Boolean,
    val orderType: String,
    val tableIdentifier: String?,
    val createdAt: String,
    val billNumber: String? = null
)
