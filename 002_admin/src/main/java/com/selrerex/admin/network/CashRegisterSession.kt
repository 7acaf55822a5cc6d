/*
 * Holds one cash register session, decoded from or encoded to JSON by kotlinx.serialization, with
 * its CashTransaction records nested inside.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * openingFloat, expectedClosingAmount and status have no defaults, so decoding fails if the JSON
 * omits them. Any other absent key becomes null, or an empty transactions list.
 */
@Serializable
data class CashRegisterSession(
    val id: Long? = null,
    val restaurant: String? = null,
    @SerialName("opened_by")
    val openedBy: Int? = null,
    @SerialName("opened_by_name")
    val openedByName: String? = null,
    @SerialName("closed_by")
    val closedBy: Int? = null,
    @SerialName("closed_by_name")
    val closedByName: String? = null,
    @SerialName("opened_at")
    val openedAt: String? = null,
    @SerialName("closed_at")
    val closedAt: String? = null,
    @SerialName("opening_float")
    val openingFloat: String,
    @SerialName("expected_closing_amount")
    val expectedClosingAmount: String,
    @SerialName("actual_closing_amount")
    val actualClosingAmount: String? = null,
    val status: String,
    val notes: String? = null,
    val transactions: List<CashTransaction> = emptyList()
)
