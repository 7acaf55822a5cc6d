package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null GSTIN clears it.
 */
@Serializable
data class GstinUpdateRequest(
    val gstin: String?,
)
