/*
 * Holds one customer feedback entry decoded from JSON with kotlinx.serialization, mapping
 * snake_case keys onto Kotlin properties.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with null defaults may be absent from the JSON; the others must be present. Timestamps
 * stay raw strings.
 */
@Serializable
data class CustomerFeedbackItem(
    @SerialName("public_id") val publicId: String,
    @SerialName("order_id") val orderId: String,
    @SerialName("table_identifier") val tableIdentifier: String? = null,
    val rating: Int,
    val comments: String? = null,
    @SerialName("owner_response") val ownerResponse: String? = null,
    @SerialName("responded_at") val respondedAt: String? = null,
    @SerialName("created_at") val createdAt: String
)
