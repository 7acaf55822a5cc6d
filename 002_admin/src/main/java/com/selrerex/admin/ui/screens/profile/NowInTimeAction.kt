/*
 * Builds a button handler that stamps the current time as one staff member's clock-in, in both the
 * field text and the temporary map.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.selrerex.admin.network.Staff
import com.selrerex.admin.network.StaffAttendanceInput
import com.selrerex.admin.ui.utils.DateTimeUtils

/**
 * Only clockInTime changes; the time is read when the handler runs, and characters 11–15 of an
 * ISO-8601 date-time are HH:mm.
 */
fun nowInTimeAction(
    input: StaffAttendanceInput,
    tempAttendances: SnapshotStateMap<String, StaffAttendanceInput>,
    staff: Staff,
    inTimeText: MutableState<String>
): () -> Unit = {
    // 時刻入力フィールドの表示値も現在時刻に同期させる
    val nowValue = DateTimeUtils.getTodayDateTimeIsoString().substring(11, 16)
    setInTimeText(inTimeText, nowValue)
    tempAttendances[staff.id] = input.copy(
        clockInTime = nowValue
    )
}
