/*
 * Serializable status with a numeric id and a name, where @SerialName maps the JSON key order_type
 * onto orderType.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderStatus(
    val id: Int,
    val name: String,
    @SerialName("order_type")
    val orderType: String,
)
