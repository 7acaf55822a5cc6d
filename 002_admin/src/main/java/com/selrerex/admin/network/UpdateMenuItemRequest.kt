package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Amounts and the GST percentage are sent as strings, not numbers. A field left at its null default
 * is not sent, so the server keeps its value (a partial update).
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class UpdateMenuItemRequest(
    @EncodeDefault(EncodeDefault.Mode.NEVER) val name: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val englishName: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val description: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val price: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("discount_price") val discountPrice: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("is_available") val isAvailable: Boolean? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("bogo_buy_quantity") val bogoBuyQuantity: Int? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("bogo_get_quantity") val bogoGetQuantity: Int? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val category: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("parcel_charge_amount") val parcelChargeAmount: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("parcel_charge_per_quantity") val parcelChargePerQuantity: Int? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("gst_percentage") val gstPercentage: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("is_gst_inclusive") val isGstInclusive: Boolean? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("is_favorite") val isFavorite: Boolean? = null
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
