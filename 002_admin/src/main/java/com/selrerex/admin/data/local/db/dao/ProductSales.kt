package com.selrerex.admin.data.local.db.dao

/** One row of OrderDao.getTopProductsByRevenue: the dish name, its revenue and quantity sold. */
data class ProductSales(
    val name: String,
    val revenue: Double,
    val totalQuantity: Int
)
