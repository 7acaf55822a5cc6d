/*
 * Holds a date, staff ids and total hours, serialized by kotlinx.serialization with snake_case
 * names for the list and hours.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StaffAttendanceSplitRequest(
    val date: String,
    @SerialName("staff_ids") val staffIds: List<String>,
    @SerialName("total_hours") val totalHours: Double
)
