/*
 * Decodes a sales report from JSON with snake_case keys: a date range, totals and top-selling
 * items.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Amounts stay strings, and detailedOrders defaults to null, so a payload lacking
 * "detailed_orders" still decodes.
 */
@Serializable
data class SalesReport(
    @SerialName("start_date") val startDate: String,
    @SerialName("end_date") val endDate: String,
    @SerialName("total_sales") val totalSales: String,
    @SerialName("total_orders") val totalOrders: Int,
    @SerialName("top_selling_items") val topSellingItems: List<SalesReportItem>,
    @SerialName("detailed_orders") val detailedOrders: List<DetailedOrder>? = null
)
