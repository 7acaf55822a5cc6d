/*
 * Holds everything the reports screen shows as one immutable value: sales reports for today,
 * yesterday and a custom range, chart lists, profit analytics and expense lists. Each section has
 * its own loading flag, and sales and expenses each have their own error text. Because every field
 * is a val with a default, a change is made by building a new copy.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.data.local.db.dao.CategorySales
import com.selrerex.admin.data.local.db.dao.DailySales
import com.selrerex.admin.data.local.db.dao.HourlySales
import com.selrerex.admin.data.local.db.dao.ProductSales
import com.selrerex.admin.network.Expense
import com.selrerex.admin.network.ProfitAnalyticsReport
import com.selrerex.admin.network.RecurringExpenseTemplate
import com.selrerex.admin.network.SalesReport

/**
 * The defaults describe a state with nothing loaded: period "TODAY", null reports, empty lists and
 * every loading flag false. Sales and expense data keep separate error fields, so a failure in one
 * section can be shown without clearing the other.
 */
data class ReportsUiState(
    val selectedPeriod: String = "TODAY",
    val todaysSales: SalesReport? = null,
    val yesterdaysSales: SalesReport? = null,
    val customRangeSales: SalesReport? = null,
    val dailyTrend: List<DailySales> = emptyList(),
    val hourlyTraffic: List<HourlySales> = emptyList(),
    val topProducts: List<ProductSales> = emptyList(),
    val categoryRevenue: List<CategorySales> = emptyList(),
    val isLoadingToday: Boolean = false,
    val isLoadingYesterday: Boolean = false,
    val isLoadingCustom: Boolean = false,
    val error: String? = null,

    // Analytics & Expenses
    val profitAnalytics: ProfitAnalyticsReport? = null,
    val actualExpenses: List<Expense> = emptyList(),
    val projectedExpenses: List<RecurringExpenseTemplate> = emptyList(),
    val templates: List<RecurringExpenseTemplate> = emptyList(),
    val isLoadingExpenses: Boolean = false,
    val isLoadingAnalytics: Boolean = false,
    val expenseError: String? = null,
    val currencySymbol: String = "",
)
