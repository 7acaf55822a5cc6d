/*
 * Serializable chef model nesting a ChefUser; profile_picture may be absent or null, while
 * is_active must be present when decoding.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Chef(
    val id: String,
    val user: ChefUser,
    @SerialName("profile_picture") val profilePicture: String? = null,
    @SerialName("is_active") val isActive: Boolean
)
