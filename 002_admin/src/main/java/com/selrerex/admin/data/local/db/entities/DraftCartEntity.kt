/*
 * Room entity for the draft_carts table, keeping each cart's items as a single JSON string next to
 * its total.
 */
package com.selrerex.admin.data.local.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "draft_carts")
data class DraftCartEntity(
    @PrimaryKey val cartId: Int,
    val cartItemsJson: String,
    val total: Double
)
