/*
 * Builds a click handler that stores a new status for one staff member in the shared temporary
 * map, keyed by staff.id, and fits the clock times to that status.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.selrerex.admin.network.Staff
import com.selrerex.admin.network.StaffAttendanceInput
import com.selrerex.admin.ui.utils.DateTimeUtils

/**
 * The time is read when the handler runs, and characters 11–15 are HH:mm in an ISO-8601 date-time.
 * ABSENT clears both times, PRESENT or HALF_DAY keep an existing clock-in, and the copy starts
 * from the input captured when the handler was built.
 */
fun attendanceStatusAction(
    statusKey: String,
    input: StaffAttendanceInput,
    tempAttendances: SnapshotStateMap<String, StaffAttendanceInput>,
    staff: Staff
): () -> Unit = {
    // ローカルで更新
    val currentTime = if (statusKey == "PRESENT" || statusKey == "HALF_DAY")
        DateTimeUtils.getTodayDateTimeIsoString().substring(11, 16)
    else null
    tempAttendances[staff.id] = input.copy(
        status = statusKey,
        // 出勤または半出勤にした場合、入力がなければ現在時刻を自動入力
        clockInTime = if (statusKey == "ABSENT") null
        else input.clockInTime ?: currentTime,
        clockOutTime = if (statusKey == "ABSENT") null else input.clockOutTime
    )
}
