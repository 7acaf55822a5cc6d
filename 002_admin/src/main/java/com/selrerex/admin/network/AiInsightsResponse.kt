/*
 * Insight lines with the time they were generated; when the list is missing, it decodes as empty.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AiInsightsResponse(
    val insights: List<String> = emptyList(),
    @SerialName("generated_at") val generatedAt: String? = null,
)
