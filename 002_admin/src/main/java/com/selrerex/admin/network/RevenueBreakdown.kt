package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Revenue split into order sales and register pay-ins, with their total
 */
@Serializable
data class RevenueBreakdown(
    @SerialName("order_sales") val orderSales: String,
    @SerialName("register_pay_ins") val registerPayIns: String,
    val total: String
)
