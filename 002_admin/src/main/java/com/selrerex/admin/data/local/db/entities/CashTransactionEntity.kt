/*
 * Room entity for one row of the cash_transactions table, linked to a session and a restaurant by
 * their ids.
 */
package com.selrerex.admin.data.local.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cash_transactions")
data class CashTransactionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val sessionId: Long,
    val restaurantId: String,
    val transactionType: String,
    val amount: Double,
    val description: String,
    val createdAt: String,
    val pendingStateSync: Boolean = false
)
