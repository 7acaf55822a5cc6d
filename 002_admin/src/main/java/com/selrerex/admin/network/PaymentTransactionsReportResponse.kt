/*
 * Carries a payment transactions report as a serializable data class, mapping snake_case JSON keys
 * to camelCase properties through SerialName.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * totalTransactions comes from its own key and is not counted from the transactions list.
 */
@Serializable
data class PaymentTransactionsReportResponse(
    @SerialName("restaurant_name") val restaurantName: String,
    @SerialName("merchant_country") val merchantCountry: String,
    @SerialName("active_pg_provider") val activePgProvider: String,
    @SerialName("total_transactions") val totalTransactions: Int,
    val transactions: List<TransactionReportItem>
)
