/*
 * Serializable request body that carries one integer status value.
 */
package com.selrerex.admin.network

import kotlinx.serialization.Serializable

@Serializable
data class OrderItemStatusUpdateRequest(
    val status: Int,
)
