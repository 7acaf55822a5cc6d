package com.selrerex.admin.data.local.db.dao

/** One row of OrderDao.getHourlySalesTrend: the hour of day, its sales and its order count. */
data class HourlySales(
    val hour: Int,
    val totalSales: Double,
    val totalOrders: Int
)
