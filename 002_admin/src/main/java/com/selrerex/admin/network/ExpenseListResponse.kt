/*
 * Serializable response that keeps actual Expense entries and projected RecurringExpenseTemplate
 * items in two separate lists.
 */
package com.selrerex.admin.network

import kotlinx.serialization.Serializable

@Serializable
data class ExpenseListResponse(
    val actual: List<Expense>,
    val projected: List<RecurringExpenseTemplate>
)
