/*
 * Room row for an order kept in the local database, keyed by a string id the caller supplies
 * rather than one Room generates.
 */
package com.selrerex.admin.data.local.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * isSynced defaults to true and the trailing nullable fields default to null, so callers can leave
 * them out.
 */
@Entity(tableName = "orders")
data class OrderEntity(
    @PrimaryKey(autoGenerate = false)
    val id: String,

    val tokenNumber: Int?,
    val totalAmount: Double,
    val isPaid: Boolean,
    val isCompleted: Boolean,
    val orderType: String,
    val status: String?,
    val tableIdentifier: String?,
    val createdAt: String,
    val restaurantId: String,

    val isSynced: Boolean = true,

    val billNumber: String? = null,
    val customerName: String? = null,
    val customerPhone: String? = null,
    val deliveryAddress: String? = null,
    val riderStatus: String? = null,
    val externalOrderId: String? = null,
    val notes: String? = null
)
