/*
 * Describes a Room row for one table, which refers to its restaurant by restaurantId.
 */
package com.selrerex.admin.data.local.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A new row defaults to unoccupied at position 0,0 with no guest PIN.
 */
@Entity(tableName = "tables")
data class TableEntity(
    @PrimaryKey val id: String,
    val name: String,
    val restaurantId: String,
    val uniqueIdentifier: String,
    val guestPin: String? = null,
    val isOccupied: Boolean = false,
    val posX: Float = 0f,
    val posY: Float = 0f
)
