/*
 * Request body for a counter order, serialized to JSON by kotlinx.serialization, with snake_case
 * keys set through SerialName.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only items must be supplied; every other field defaults to null, except order type, which
 * defaults to Counter.
 */
@Serializable
data class CounterOrderRequest(
    val items: List<CounterOrderItemRequest>,
    @SerialName("table_identifier") val tableIdentifier: String? = null,
    @SerialName("order_type") val orderType: String = "Counter",
    @SerialName("guest_user_phone") val guestUserPhone: String? = null,
    @SerialName("guest_user_email") val guestUserEmail: String? = null,
    @SerialName("points_to_redeem") val pointsToRedeem: Int? = null
)
