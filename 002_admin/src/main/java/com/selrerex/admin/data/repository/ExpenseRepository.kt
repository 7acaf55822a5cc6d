/*
 * Passes every expense, template and analytics call straight to the API client, with no local
 * cache. Each result therefore comes from the server, and any error the client throws reaches the
 * caller unchanged. The date bounds are passed on as given, null included.
 */
package com.selrerex.admin.data.repository

import com.selrerex.admin.network.Expense
import com.selrerex.admin.network.ExpenseListResponse
import com.selrerex.admin.network.ProfitAnalyticsReport
import com.selrerex.admin.network.RecurringExpenseTemplate
import com.selrerex.admin.network.SelreRexApiClient

/**
 * Expenses, recurring expense templates and profit analytics; all of them live on the server.
 */
class ExpenseRepository(private val apiClient: SelreRexApiClient) {
    suspend fun getExpenses(restaurantId: String, startDate: String?, endDate: String?): ExpenseListResponse =
        apiClient.getExpenses(restaurantId, startDate, endDate)

    suspend fun getProfitAnalytics(restaurantId: String, startDate: String?, endDate: String?): ProfitAnalyticsReport =
        apiClient.getProfitAnalytics(restaurantId, startDate, endDate)

    suspend fun getExpenseTemplates(restaurantId: String): List<RecurringExpenseTemplate> =
        apiClient.getExpenseTemplates(restaurantId)

    suspend fun logExpense(restaurantId: String, expense: Expense): Expense =
        apiClient.logExpense(restaurantId, expense)

    /**
     * Returns whatever the API client's delete returns.
     */
    suspend fun deleteExpense(restaurantId: String, expenseId: String) =
        apiClient.deleteExpense(restaurantId, expenseId)

    /** A template without an id is new and is created; one with an id is updated. */
    suspend fun saveOrUpdateExpenseTemplate(restaurantId: String, template: RecurringExpenseTemplate): RecurringExpenseTemplate {
        // Copying the id into a local value lets Kotlin smart-cast it to non-null for the update
        // call.
        val id = template.id
        // For example, a template with id null is sent to createExpenseTemplate, and one with id
        // "t7" is sent to updateExpenseTemplate under "t7".
        return if (id == null) apiClient.createExpenseTemplate(restaurantId, template)
        else apiClient.updateExpenseTemplate(restaurantId, id, template)
    }

    suspend fun deleteExpenseTemplate(restaurantId: String, templateId: String) =
        apiClient.deleteExpenseTemplate(restaurantId, templateId)
}
