/*
 * Serializable UPI record with its restaurant name and flags; when the is_business key is missing,
 * isBusiness decodes as false.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpiId(
    val id: String,
    val upi_id: String,
    val is_enabled: Boolean,
    val restaurant_name: String,
    @SerialName("is_business")
    val isBusiness: Boolean = false
)
