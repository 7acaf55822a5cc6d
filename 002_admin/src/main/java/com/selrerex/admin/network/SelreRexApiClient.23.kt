package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.contentType
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json

open class SelreRexApiClient {

    /**
     * The json() negotiation is what lets body() decode responses into the model types and
     * setBody() encode Expense objects.
     */
    private val client = HttpClient {
        install(ContentNegotiation) {
            json()
        }
    }

    // ==========================================================================
    // Caja (Cash Register) & History (Corte de Caja)
    // ==========================================================================

    suspend fun getCashSessionHistory(restaurantId: String): List<CashRegisterSession> = client.get("restaurants/${restaurantId}/cash-register/history/").body()

    // ==========================================================================
    // Sangrías y Consumos Internos (Expenses)
    // ==========================================================================

    suspend fun getExpenses(restaurantId: String, startDate: String? = null, endDate: String? = null): ExpenseListResponse =
        client.get("restaurants/${restaurantId}/expenses/") {
            // A null date adds no query parameter at all, so either bound or both can be left
            // open.
            startDate?.let { parameter("start_date", it) }
            endDate?.let { parameter("end_date", it) }
        }.body()

    suspend fun logExpense(restaurantId: String, expense: Expense): Expense =
        client.post("restaurants/${restaurantId}/expenses/") {
            // Without the JSON content type, ContentNegotiation would not serialize the Expense as
            // JSON.
            contentType(ContentType.Application.Json)
            setBody(expense)
        }.body()

    suspend fun deleteExpense(restaurantId: String, expenseId: String) {
        // The response is not read or returned; callers get no deleted record back.
        client.delete("restaurants/${restaurantId}/expenses/$expenseId/")
    }

    suspend fun updateExpense(restaurantId: String, expenseId: String, expense: Expense): Expense =
        client.put("restaurants/${restaurantId}/expenses/$expenseId/") {
            contentType(ContentType.Application.Json)
            setBody(expense)
        }.body()

}
