package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A promotional banner shown on the owners' dashboard.
 */
@Serializable
data class AdminBanner(
    val id: String,
    val title: String? = null,
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("action_url") val actionUrl: String? = null,
)
