package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StaffAttendanceBulkSaveRequest(
    val date: String,
    val attendances: List<StaffAttendanceInput>,
)
