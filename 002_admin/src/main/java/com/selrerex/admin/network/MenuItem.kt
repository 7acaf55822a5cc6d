/*
 * Holds one menu entry decoded from JSON with snake_case keys; prices, parcel charge and GST
 * percentage arrive as strings.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, only englishName, imageUrl and isFavorite may be missing from the
 * input; the other nullable fields have no default, so their keys must be present, though they may
 * be null.
 */
@Serializable
data class MenuItem(
    val id: String,
    val name: String,
    @SerialName("english_name")
    val englishName: String? = null,
    val description: String?,
    val price: String,
    @SerialName("discount_price")
    val discountPrice: String?,
    @SerialName("is_available")
    val isAvailable: Boolean,
    @SerialName("bogo_buy_quantity")
    val bogoBuyQuantity: Int?,
    @SerialName("bogo_get_quantity")
    val bogoGetQuantity: Int?,
    @SerialName("parcel_charge_amount")
    val parcelChargeAmount: String?,
    @SerialName("parcel_charge_per_quantity")
    val parcelChargePerQuantity: Int?,
    @SerialName("gst_percentage")
    val gstPercentage: String?,
    @SerialName("is_gst_inclusive")
    val isGstInclusive: Boolean?,
    @SerialName("image_url")
    val imageUrl: String? = null,
    @SerialName("is_favorite")
    val isFavorite: Boolean = false
)
