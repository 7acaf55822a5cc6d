/*
 * Decodes a JSON response listing the restaurants a user owns and those where they work as staff.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key decodes to an empty list rather than failing.
 */
@Serializable
data class UserWorkspacesResponse(
    @SerialName("owned_restaurants") val ownedRestaurants: List<Restaurant> = emptyList(),
    @SerialName("staff_restaurants") val staffRestaurants: List<ChefRestaurant> = emptyList(),
)
