/*
 * Holds one order decoded by kotlinx.serialization from snake_case JSON keys, with paid and
 * completed flags, a nullable status, line items, money amounts kept as strings, and optional
 * loyalty and guest details.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under the default Json settings, every key without a default must be present, even for nullable
 * fields such as token_number. An explicit JSON null still overrides a default, so points_earned
 * can decode as null rather than 0.
 */
@Serializable
data class Order(
    val id: String,
    @SerialName("token_number") val tokenNumber: Int?,
    @SerialName("is_paid") val isPaid: Boolean,
    @SerialName("is_completed") val isCompleted: Boolean,
    @SerialName("current_status") val currentStatus: OrderStatus?,
    @SerialName("order_type") val orderType: String,
    @SerialName("table_identifier") val tableIdentifier: String?,
    val items: List<OrderItem>,
    val notes: String? = null,

    @SerialName("created_at") val createdAt: String,
    @SerialName("total_amount") val totalAmount: String?,
    @SerialName("points_earned") val pointsEarned: Int? = 0,
    @SerialName("points_redeemed") val pointsRedeemed: Int? = 0,
    @SerialName("loyalty_discount_amount") val loyaltyDiscountAmount: String? = "0.00",
    @SerialName("guest_user_phone") val guestUserPhone: String? = null,
    @SerialName("guest_user_email") val guestUserEmail: String? = null,
    @SerialName("utr_reference") val utrReference: String? = null,
    @SerialName("bill_number") val billNumber: String? = null
)
