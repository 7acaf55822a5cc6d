/*
 * Holds one product's sales figures decoded by kotlinx.serialization, with revenue, cost and
 * profit kept as strings while quantity and margin are numeric.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductPerformanceItem(
    val name: String,
    @SerialName("quantity_sold") val quantitySold: Int,
    val revenue: String,
    val cost: String,
    val profit: String,
    @SerialName("margin_percentage") val marginPercentage: Double
)
