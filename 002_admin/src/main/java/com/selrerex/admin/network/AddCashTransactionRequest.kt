/*
 * Serializable cash transaction body; transactionType goes out under the JSON key
 * transaction_type, and amount is sent as a string.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddCashTransactionRequest(
    @SerialName("transaction_type") val transactionType: String,
    val amount: String,
    val description: String
)
