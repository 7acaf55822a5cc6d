package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the telegram login call; the property names are the wire names.
 */
@Serializable
data class AdminInitResponse(
    val tg_username: String,
    val tg_id: String,
    val fcm_token: String? = null,
)
