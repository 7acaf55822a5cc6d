package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StaffAttendance(
    val id: String? = null,
    @SerialName("staff_id") val staffId: String,
    @SerialName("staff_name") val staffName: String? = null,
    val date: String,
    val status: String,
    @SerialName("clock_in_time") val clockInTime: String? = null,
    @SerialName("clock_out_time") val clockOutTime: String? = null,
    @SerialName("hours_worked") val hours: Double? = null,
)
