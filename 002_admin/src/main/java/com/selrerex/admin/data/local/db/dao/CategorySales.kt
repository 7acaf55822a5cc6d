package com.selrerex.admin.data.local.db.dao

/** One row of OrderDao.getCategoryRevenueDistribution: the category name and its revenue. */
data class CategorySales(
    val categoryName: String,
    val revenue: Double
)
