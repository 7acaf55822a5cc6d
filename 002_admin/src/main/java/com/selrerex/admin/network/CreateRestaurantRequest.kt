/*
 * Request body for creating a restaurant, turned into JSON by kotlinx.serialization.
 */
package com.selrerex.admin.network

import kotlinx.serialization.Serializable

/**
 * englishName and fssaiNumber go out as english_name and fssai_number; only englishName and
 * country may be left out by callers.
 */
@Serializable
data class CreateRestaurantRequest(
    val name: String,
    @kotlinx.serialization.SerialName("english_name") val englishName: String? = null,
    val address: String?,
    val phone_number: String?,
    val pincode: String,
    val gstin: String?,
    @kotlinx.serialization.SerialName("fssai_number") val fssaiNumber: String?,
    val country: String? = null
)
