/*
 * Room entity for the categories table, keyed by a string id that the caller supplies rather than
 * one Room generates.
 */
package com.selrerex.admin.data.local.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "categories")
data class CategoryEntity(
    @PrimaryKey val id: String,
    val restaurantId: String,
    val name: String,
    val isActive: Boolean
)
