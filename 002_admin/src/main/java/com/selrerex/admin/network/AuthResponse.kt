/*
 * Decodes an authentication reply into nullable fields that default to null when their key is
 * missing, while @JsonNames lets alternate keys like access_token fill the same field.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class AuthResponse(
    @SerialName("access")        @JsonNames("access_token", "token")    val accessToken: String? = null,
    @SerialName("refresh")       @JsonNames("refresh_token")            val refreshToken: String? = null,
    @SerialName("role")          @JsonNames("user_role")                val userRole: String? = null,
    @SerialName("restaurant_id")                                        val restaurantId: String? = null,
)
