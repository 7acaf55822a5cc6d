/*
 * Decodes a feedback list reply: SerialName maps the snake_case keys, and absent fields default to
 * zero or an empty list.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomerFeedbackListResponse(
    @SerialName("average_rating") val averageRating: Double = 0.0,
    @SerialName("total_feedbacks") val totalFeedbacks: Int = 0,
    val results: List<CustomerFeedbackItem> = emptyList()
)
