package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null number clears the FSSAI number.
 */
@Serializable
data class FssaiUpdateRequest(
    @SerialName("fssai_number") val fssaiNumber: String?,
)
