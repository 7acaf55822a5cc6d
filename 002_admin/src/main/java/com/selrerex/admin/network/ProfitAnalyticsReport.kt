/*
 * Models a profit analytics report for kotlinx.serialization: a date range, revenue and expense
 * figures, net profit, margin, and per-expense and per-product lists.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case serialized keys map through SerialName. Revenue and expenses keep their property
 * names. Dates and net profit stay unparsed strings, while the margin is a Double.
 */
@Serializable
data class ProfitAnalyticsReport(
    @SerialName("start_date") val startDate: String,
    @SerialName("end_date") val endDate: String,
    val revenue: RevenueBreakdown,
    val expenses: ExpensesBreakdown,
    @SerialName("net_profit") val netProfit: String,
    @SerialName("profit_margin_percentage") val profitMarginPercentage: Double,
    @SerialName("expense_breakdown") val expenseBreakdown: List<ExpenseBreakdownItem>,
    @SerialName("product_performance") val productPerformance: List<ProductPerformanceItem>,
)
