/*
 * Holds one restaurant table decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * Kotlin properties.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only restaurantName and guestPin may be null, and no field has a default value.
 */
@Serializable
data class Table(
    val id: String,
    val name: String,
    @SerialName("unique_identifier") val uniqueIdentifier: String,
    @SerialName("restaurant_name") val restaurantName: String?,
    @SerialName("is_occupied") val isOccupied: Boolean,
    @SerialName("guest_pin") val guestPin: String?,
    @SerialName("created_at") val createdAt: String
)
