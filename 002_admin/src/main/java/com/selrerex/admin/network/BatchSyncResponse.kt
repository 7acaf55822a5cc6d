/*
 * Holds a batch sync reply: a success flag and the ids serialized under the key synced_ids.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BatchSyncResponse(
    val success: Boolean,
    @SerialName("synced_ids")
    val synced_ids: List<String>
)
