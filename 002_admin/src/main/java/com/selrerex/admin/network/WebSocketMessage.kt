/*
 * Holds one decoded socket message: a type string, with any of the order, table name, alert or
 * alert id.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON decode as null; only alertId is read under another wire name,
 * alert_id.
 */
@Serializable
data class WebSocketMessage(
    val type: String,
    val order: Order? = null,
    val table_name: String? = null,
    val alert: PaymentAlert? = null,
    @SerialName("alert_id")
    val alertId: Long? = null
)
