/*
 * Models a restaurant decoded from JSON, mapping snake_case keys to Kotlin properties.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and name are required; optional keys that are missing decode to null.
 */
@Serializable
data class ChefRestaurant(
    val id: String,
    val name: String,
    @SerialName("english_name")
    val englishName: String? = null,
    @SerialName("profile_picture_url")
    val profilePictureUrl: String? = null,
    val logo: String? = null,
)
