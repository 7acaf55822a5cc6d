package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A recurring expense; the server projects it into the expenses of a date range.
 */
@Serializable
data class RecurringExpenseTemplate(
    val id: String? = null,
    val name: String,
    val amount: String,
    val category: String,
    val frequency: String,
    @SerialName("start_date") val startDate: String? = null,
    @SerialName("is_active") val isActive: Boolean = true,
    val notes: String? = null,
)
