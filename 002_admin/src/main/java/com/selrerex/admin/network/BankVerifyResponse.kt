package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ── Bank Verification Result ───────────────────────────────────────

@Serializable
data class BankVerifyResponse(
    val success: Boolean = false,
    val message: String? = null,
    @SerialName("beneficiary_name") val beneficiaryName: String? = null,
    @SerialName("is_bank_verified") val isBankVerified: Boolean = false,
    @SerialName("pan_number") val panNumber: String? = null,
    val gstin: String? = null,
    val error: String? = null,
)
