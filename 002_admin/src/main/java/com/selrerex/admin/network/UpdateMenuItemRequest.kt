package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Amounts and the GST percentage are sent as strings, not numbers. Only englishName and isFavorite
 * have defaults, so every other field must be passed, even as null.
 */
@Serializable
data class UpdateMenuItemRequest(
    val name: String?,
    val englishName: String? = null,
    val description: String?,
    val price: String?,
    @SerialName("discount_price") val discountPrice: String?,
    @SerialName("is_available") val isAvailable: Boolean?,
    @SerialName("bogo_buy_quantity") val bogoBuyQuantity: Int?,
    @SerialName("bogo_get_quantity") val bogoGetQuantity: Int?,
    val category: String?,
    @SerialName("parcel_charge_amount") val parcelChargeAmount: String?,
    @SerialName("parcel_charge_per_quantity") val parcelChargePerQuantity: Int?,
    @SerialName("gst_percentage") val gstPercentage: String?,
    @SerialName("is_gst_inclusive") val isGstInclusive: Boolean?,
    @SerialName("is_favorite") val isFavorite: Boolean? = null
) {
    /** The menu item form names the same fields after its inputs. */
    constructor(
        displayName: String?, nameEnglish: String?, description: String?, price: String?, discountPrice: String?,
        isAvailable: Boolean?, bogoBuy: Int?, bogoGet: Int?, categoryId: String?, parcel_charge: String?,
        parcel_charge_quantity: Int?, gst_rate: String?, is_price_tax_inclusive: Boolean?,
    ) : this(
        name = displayName, englishName = nameEnglish, description = description, price = price,
        discountPrice = discountPrice, isAvailable = isAvailable, bogoBuyQuantity = bogoBuy, bogoGetQuantity = bogoGet,
        category = categoryId, parcelChargeAmount = parcel_charge, parcelChargePerQuantity = parcel_charge_quantity,
        gstPercentage = gst_rate, isGstInclusive = is_price_tax_inclusive,
    )
}
