/*
 * Queues changes as Room rows holding entity type, action, JSON payload and timestamp. The default
 * id 0 makes Room generate one on insert.
 */
package com.selrerex.admin.data.local.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "offline_mutations")
data class OfflineMutationEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val entityType: String,
    val action: String,
    val payloadJson: String,
    val timestamp: Long
)
