/*
 * Serializable request body with one integer, whose property name is used as the JSON key
 * current_status.
 */
package com.selrerex.admin.network

import kotlinx.serialization.Serializable

@Serializable
data class OrderStatusUpdateRequest(
    val current_status: Int,
)
