package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Receipt print/billing configuration.
 *
 * The trailing fields have defaults so payloads that omit them still parse without error.
 */
@Serializable
data class ReceiptConfig(
    @SerialName("show_logo") val showLogo: Boolean,
    @SerialName("show_restaurant_name") val showRestaurantName: Boolean,
    @SerialName("show_address") val showAddress: Boolean,
    @SerialName("show_pincode") val showPincode: Boolean,
    @SerialName("show_phone") val showPhone: Boolean,
    @SerialName("show_tax_number") val showTaxNumber: Boolean,
    @SerialName("show_safety_number") val showSafetyNumber: Boolean,
    @SerialName("show_order_id") val showOrderId: Boolean,
    @SerialName("show_token") val showToken: Boolean,
    @SerialName("footer_message") val footerMessage: String,
    @SerialName("layout_type") val layoutType: String,

    @SerialName("split_receipts_by_category") val splitReceiptsByCategory: Boolean = false,
    @SerialName("kot_print_mode") val kotPrintMode: String = "COMBINED",
    @SerialName("two_piece_billing") val twoPieceBilling: Boolean = false,
    @SerialName("bill_prefix") val billPrefix: String = "",
)
