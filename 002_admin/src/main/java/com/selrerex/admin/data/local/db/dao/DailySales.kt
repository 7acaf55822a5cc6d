package com.selrerex.admin.data.local.db.dao

/** One row of OrderDao.getDailySalesTrend: the day (yyyy-MM-dd) and its paid, completed sales. */
data class DailySales(
    val date: String,
    val totalSales: Double
)
