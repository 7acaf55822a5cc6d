/*
 * Holds one staff record for kotlinx serialization, mapping the snake_case keys salary_rate and
 * calculation_type onto Kotlin properties.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing role, pin, salary_rate or calculation_type fields decode to the defaults declared here.
 */
@Serializable
data class Staff(
    val id: String,
    val name: String,
    val user: StaffUser,
    val role: String = "STAFF",
    val pin: String? = null,
    @SerialName("salary_rate") val salaryRate: Double = 0.0,
    @SerialName("calculation_type") val calculationType: String = "DAILY"
)
