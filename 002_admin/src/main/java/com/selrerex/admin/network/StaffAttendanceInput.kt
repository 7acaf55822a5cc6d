package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One staff member's attendance as entered on a day.
 */
@Serializable
data class StaffAttendanceInput(
    @SerialName("staff_id") val staffId: String,
    val status: String,
    @SerialName("clock_in_time") val clockInTime: String? = null,
    @SerialName("clock_out_time") val clockOutTime: String? = null,
    @SerialName("hours_worked") val hours: Double? = null,
)
