/*
 * Carries one staff member's wage summary, decoded from snake_case JSON keys by
 * kotlinx.serialization; nothing here computes wages.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Days and hours are Doubles, so fractional counts decode; no field has a default, so each key
 * must be present.
 */
@Serializable
data class StaffWageCalculation(
    @SerialName("staff_id") val staffId: String,
    @SerialName("staff_name") val staffName: String,
    @SerialName("phone_number") val phoneNumber: String,
    @SerialName("calculation_type") val calculationType: String,
    @SerialName("salary_rate") val salaryRate: Double,
    @SerialName("total_days_present") val totalDaysPresent: Double,
    @SerialName("total_hours_worked") val totalHoursWorked: Double,
    @SerialName("calculated_wages") val calculatedWages: Double
)
