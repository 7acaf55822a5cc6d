package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One order line of a sales report.
 */
@Serializable
data class DetailedOrder(
    val id: String,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("order_type") val orderType: String? = null,
    @SerialName("payment_method") val paymentMethod: String? = null,
    @SerialName("total_amount") val totalAmount: String? = null,
)
