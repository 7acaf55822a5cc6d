/*
 * Holds an expenses breakdown decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * four category amounts and a total.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All five amounts, total included, are Strings, so this class does no arithmetic.
 */
@Serializable
data class ExpensesBreakdown(
    @SerialName("logged_fixed") val loggedFixed: String,
    @SerialName("register_pay_outs") val registerPayOuts: String,
    @SerialName("staff_wages") val staffWages: String,
    @SerialName("projected_recurring") val projectedRecurring: String,
    val total: String,
)
