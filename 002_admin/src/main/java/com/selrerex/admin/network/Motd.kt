package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Message of the day.
 */
@Serializable
data class Motd(
    val message: String,
)
