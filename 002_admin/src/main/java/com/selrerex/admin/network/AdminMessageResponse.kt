/*
 * A server reply carrying only a message, which is null when it is absent.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdminMessageResponse(
    val message: String? = null,
)
