package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SalesReportItem(
    val name: String,
    @SerialName("quantity_sold") val quantitySold: Int,
    val revenue: String,
)
