package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Transaction Item Record
@Serializable
data class TransactionReportItem(
    @SerialName("order_id") val orderId: String,
    @SerialName("token_number") val tokenNumber: String,
    @SerialName("table_identifier") val tableIdentifier: String,
    @SerialName("total_amount") val totalAmount: String,
    @SerialName("is_paid") val isPaid: Boolean,
    @SerialName("payment_status") val paymentStatus: String,
    @SerialName("payment_method") val paymentMethod: String,
    @SerialName("gateway_provider") val gatewayProvider: String,
    @SerialName("reference_id") val referenceId: String,
    @SerialName("dispute_reference_code") val disputeReferenceCode: String,
    @SerialName("created_at") val createdAt: String
)
