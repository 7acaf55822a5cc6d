/*
 * Holds the serializable JSON body for creating a staff member, with camelCase properties mapped
 * to snake_case keys.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields left at their defaults are written only if the Json instance in use is set to encode
 * defaults.
 */
@Serializable
data class StaffCreateRequest(
    val name: String,
    @SerialName("phone_number") val phoneNumber: String,
    @SerialName("salary_rate") val salaryRate: Double = 0.0,
    @SerialName("calculation_type") val calculationType: String = "DAILY",
    val role: String = "STAFF",
    val pin: String? = null,
    @SerialName("salary_applicable_date") val salaryApplicableDate: String? = null
)
