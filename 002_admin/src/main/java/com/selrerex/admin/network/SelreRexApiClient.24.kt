package com.selrerex.admin.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json

open class SelreRexApiClient {
    private val client: HttpClient = HttpClient {
        install(ContentNegotiation) {
            // JSON negotiation lets body() decode responses into RecurringExpenseTemplate and
            // lists of it.
            json()
        }
    }

    // ---- Expense Templates ----

    suspend fun getExpenseTemplates(restaurantId: String): List<RecurringExpenseTemplate> {
        // Every path ends with a slash.
        return client.get("restaurants/$restaurantId/expense-templates/").body()
    }

    suspend fun createExpenseTemplate(restaurantId: String, template: RecurringExpenseTemplate): RecurringExpenseTemplate {
        return client.post("restaurants/$restaurantId/expense-templates/") {
            // The content type must be set before setBody, or ContentNegotiation will not
            // serialize the template to JSON.
            contentType(ContentType.Application.Json)
            setBody(template)
        }.body()
    }

    suspend fun updateExpenseTemplate(restaurantId: String, templateId: String, template: RecurringExpenseTemplate): RecurringExpenseTemplate {
        return client.put("restaurants/$restaurantId/expense-templates/$templateId/") {
            contentType(ContentType.Application.Json)
            setBody(template)
        }.body()
    }

    /**
     * The response body is never read, so this returns nothing about the deleted template.
     */
    suspend fun deleteExpenseTemplate(restaurantId: String, templateId: String) {
        client.delete("restaurants/$restaurantId/expense-templates/$templateId/")
    }

}
