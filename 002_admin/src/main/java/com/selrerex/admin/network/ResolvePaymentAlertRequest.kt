/*
 * Serializable body sending alertId and orderId under the JSON keys alert_id and order_id.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResolvePaymentAlertRequest(
    @SerialName("alert_id") val alertId: Long,
    @SerialName("order_id") val orderId: String,
)
