/*
 * Holds a parsed menu reply that kotlinx.serialization decodes from JSON.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when a key is absent, and restaurant_name maps to restaurantName.
 */
@Serializable
data class ParsedMenuResponse(
    val categories: List<ParsedCategory> = emptyList(),
    @SerialName("restaurant_name") val restaurantName: String? = null,
    val pincode: String? = null,
    val address: String? = null
)
