/*
 * Serializable row holding a category, its display label (read from the JSON key category_display)
 * and an amount kept as text.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExpenseBreakdownItem(
    val category: String,
    @SerialName("category_display") val categoryDisplay: String,
    val amount: String
)
