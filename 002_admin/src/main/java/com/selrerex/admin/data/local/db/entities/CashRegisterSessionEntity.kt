package com.selrerex.admin.data.local.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One cash register session. The id is supplied by the caller (the server's id, or a negative
 * temporary id while offline); pendingStateSync marks a row not yet sent to the server.
 */
@Entity(tableName = "cash_register_sessions")
data class CashRegisterSessionEntity(
    @PrimaryKey val id: Long,
    val restaurantId: String,
    val openedBy: Int?,
    val openedByName: String?,
    val closedBy: Int?,
    val closedByName: String?,
    val openedAt: String,
    val closedAt: String?,
    val openingFloat: Double,
    val expectedClosingAmount: Double,
    val actualClosingAmount: Double?,
    val status: String,
    val notes: String?,
    val pendingStateSync: Boolean = false
)
