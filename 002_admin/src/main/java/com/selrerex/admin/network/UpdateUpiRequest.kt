/*
 * Request body with optional enabled and business flags for a UPI entry; either flag may be left
 * null, its default.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateUpiRequest(
    val is_enabled: Boolean? = null,
    @SerialName("is_business")
    val isBusiness: Boolean? = null
)
