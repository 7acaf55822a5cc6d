package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of a new menu item; the wire names match UpdateMenuItemRequest.
 */
@Serializable
data class CreateMenuItemRequest(
    val name: String,
    val englishName: String? = null,
    val description: String? = null,
    val price: String,
    @SerialName("discount_price") val discountPrice: String? = null,
    @SerialName("is_available") val isAvailable: Boolean = true,
    @SerialName("bogo_buy_quantity") val bogoBuyQuantity: Int? = null,
    @SerialName("bogo_get_quantity") val bogoGetQuantity: Int? = null,
    @SerialName("parcel_charge_amount") val parcelChargeAmount: String? = null,
    @SerialName("parcel_charge_per_quantity") val parcelChargePerQuantity: Int? = null,
    @SerialName("gst_percentage") val gstPercentage: String? = null,
    @SerialName("is_gst_inclusive") val isGstInclusive: Boolean? = null,
    @SerialName("is_veg") val isVeg: Boolean? = null,
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("prep_time_minutes") val prepTimeMinutes: Int? = null,
    @SerialName("spice_level") val spiceLevel: String? = null,
    val calories: Int? = null,
    @SerialName("is_chef_special") val isChefSpecial: Boolean? = null,
    @SerialName("is_on_offer") val isOnOffer: Boolean? = null,
    @SerialName("is_bestseller") val isBestseller: Boolean? = null,
)  {
    /** The menu item form names the same fields after its inputs. */
    constructor(
        displayName: String, nameEnglish: String?, description: String?, price: String, discountPrice: String?,
        isAvailable: Boolean, bogoBuy: Int?, bogoGet: Int?, parcel_charge: String?, parcel_charge_quantity: Int?,
        gst_rate: String?, is_price_tax_inclusive: Boolean?,
    ) : this(
        name = displayName, englishName = nameEnglish, description = description, price = price,
        discountPrice = discountPrice, isAvailable = isAvailable, bogoBuyQuantity = bogoBuy, bogoGetQuantity = bogoGet,
        parcelChargeAmount = parcel_charge, parcelChargePerQuantity = parcel_charge_quantity,
        gstPercentage = gst_rate, isGstInclusive = is_price_tax_inclusive,
    )
}
