/*
 * Wraps a list of offline order payloads in one serializable body for batch syncing.
 */
package com.selrerex.admin.network

import kotlinx.serialization.Serializable

@Serializable
data class BatchSyncRequest(
    val orders: List<OfflineOrderPayload>
)
